// Stand-in for the Bukkit API.
package org.bukkit;

public enum Material
{
	AIR, SAND, WEB, FEATHER, NETHER_STAR, FIREBALL
}
