// Stand-in for the Bukkit API.
package org.bukkit;

import org.bukkit.inventory.Inventory;

public class Bukkit
{
	static Server server;

	public static Server getServer()
	{
		return server;
	}

	/**
	 * Takes any holder, where Bukkit takes an InventoryHolder.
	 */
	public static Inventory createInventory(Object holder, int size, String title)
	{
		return new Inventory(holder, size, title);
	}
}
