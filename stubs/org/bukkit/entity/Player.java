// Stand-in for the Bukkit API.
package org.bukkit.entity;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Location;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Player extends Entity
{
	private final boolean op;
	private Inventory open;

	public Player(String name, boolean op, Location location)
	{
		super(location);
		this.name = name;
		this.op = op;
		closeInventory();
	}

	/**
	 * Gives every permission to ops and none to others, whatever the name. Bukkit also applies
	 * permission defaults and grants.
	 */
	public boolean hasPermission(String permission)
	{
		return op;
	}

	public void openInventory(Inventory inventory)
	{
		open = inventory;
		System.out.println(name + " opens " + ChatColor.stripColor(inventory.getName()));
		for(int i = 0; i < inventory.getSize(); i++)
		{
			ItemStack item = inventory.getItem(i);
			if(item != null)
			{
				System.out.println("  " + i + ": " + ChatColor.stripColor(item.getItemMeta().getDisplayName()));
			}
		}
	}

	// With no other inventory open, a player has its own open, as in the game.
	public void closeInventory()
	{
		open = new Inventory(this, 36, "Inventory");
	}

	public Inventory getOpenInventory()
	{
		return open;
	}
}
