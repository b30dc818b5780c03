// Stand-in for the Bukkit API.
package org.bukkit.inventory.meta;

import java.util.List;

public class ItemMeta
{
	private String displayName;
	private List<String> lore;

	public String getDisplayName()
	{
		return displayName;
	}

	public void setDisplayName(String displayName)
	{
		this.displayName = displayName;
	}

	/**
	 * The lore is stored but cannot be read back, unlike Bukkit's getLore.
	 */
	public void setLore(List<String> lore)
	{
		this.lore = lore;
	}
}
