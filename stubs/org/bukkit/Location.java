// Stand-in for the Bukkit API.
package org.bukkit;

import org.bukkit.util.Vector;

public class Location
{
	private final World world;
	/**
	 * Keeps no yaw or pitch, unlike Bukkit's Location.
	 */
	private double x, y, z;

	public Location(World world, double x, double y, double z)
	{
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld()
	{
		return world;
	}

	public double getX()
	{
		return x;
	}

	public double getY()
	{
		return y;
	}

	public double getZ()
	{
		return z;
	}

	public int getBlockX()
	{
		return (int) Math.floor(x);
	}

	public int getBlockZ()
	{
		return (int) Math.floor(z);
	}

	public Location add(double x, double y, double z)
	{
		this.x += x;
		this.y += y;
		this.z += z;
		return this;
	}

	public Location add(Vector v)
	{
		return add(v.getX(), v.getY(), v.getZ());
	}

	public Location clone()
	{
		return new Location(world, x, y, z);
	}
}
