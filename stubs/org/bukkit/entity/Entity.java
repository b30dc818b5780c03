// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.util.Vector;

public class Entity extends CommandSender
{
	private Location location;
	private Vector velocity = new Vector(0, 0, 0);
	private boolean dead;

	public Entity(Location location)
	{
		this.location = location.clone();
	}

	public Location getLocation()
	{
		return location.clone();
	}

	public World getWorld()
	{
		return location.getWorld();
	}

	/**
	 * Always returns true and fires no teleport event, unlike Bukkit's.
	 */
	public boolean teleport(Location location)
	{
		this.location = location.clone();
		return true;
	}

	public Vector getVelocity()
	{
		return velocity;
	}

	public void setVelocity(Vector velocity)
	{
		this.velocity = velocity;
	}

	public void remove()
	{
		dead = true;
	}

	public boolean isDead()
	{
		return dead;
	}
}
