// Stand-in for the Bukkit API.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Not an event subclass here. Bukkit's extends InventoryInteractEvent and is Cancellable.
 */
public class InventoryClickEvent
{
	private final Inventory inventory;
	private final Player who;
	private final int slot;
	private boolean cancelled;

	public InventoryClickEvent(Inventory inventory, Player who, int slot)
	{
		this.inventory = inventory;
		this.who = who;
		this.slot = slot;
	}

	public Inventory getInventory()
	{
		return inventory;
	}

	public Player getWhoClicked()
	{
		return who;
	}

	public ItemStack getCurrentItem()
	{
		return inventory.getItem(slot);
	}

	public void setCancelled(boolean cancelled)
	{
		this.cancelled = cancelled;
	}

	public boolean isCancelled()
	{
		return cancelled;
	}
}
