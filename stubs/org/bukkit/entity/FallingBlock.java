// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Material;

public class FallingBlock extends Entity
{
	private final Material material;

	/**
	 * Never lands or places itself, unlike Bukkit's.
	 */
	public FallingBlock(Location location, Material material)
	{
		super(location);
		this.material = material;
	}

	public Material getMaterial()
	{
		return material;
	}
}
