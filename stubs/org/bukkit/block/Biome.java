// Stand-in for the Bukkit API.
package org.bukkit.block;

public enum Biome
{
	PLAINS, SAVANNA, DESERT, DESERT_HILLS, FOREST
}
