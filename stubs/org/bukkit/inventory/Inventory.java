// Stand-in for the Bukkit API.
package org.bukkit.inventory;

public class Inventory
{
	private final Object holder;
	private final String name;
	private final ItemStack[] items;

	/**
	 * Accepts any size. Bukkit's chest inventories need a multiple of nine.
	 */
	public Inventory(Object holder, int size, String name)
	{
		this.holder = holder;
		this.name = name;
		items = new ItemStack[size];
	}

	public Object getHolder()
	{
		return holder;
	}

	public String getName()
	{
		return name;
	}

	public int getSize()
	{
		return items.length;
	}

	public void setItem(int slot, ItemStack item)
	{
		items[slot] = item;
	}

	public ItemStack getItem(int slot)
	{
		return items[slot];
	}
}
