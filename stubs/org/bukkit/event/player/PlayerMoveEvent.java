// Stand-in for the Bukkit API.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * Carries no from or to location, unlike Bukkit's.
 */
public class PlayerMoveEvent
{
	private final Player player;

	public PlayerMoveEvent(Player player)
	{
		this.player = player;
	}

	public Player getPlayer()
	{
		return player;
	}
}
