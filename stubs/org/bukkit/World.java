// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.block.Biome;
import org.bukkit.entity.Entity;
import org.bukkit.entity.FallingBlock;

public class World
{
	public Biome biome = Biome.PLAINS;
	public final Map<String, Integer> counts = new TreeMap<String, Integer>();
	public final List<Entity> entities = new ArrayList<Entity>();

	/**
	 * Gives one biome for every column.
	 */
	public Biome getBiome(int x, int z)
	{
		return biome;
	}

	private static void count(Map<String, Integer> counts, String what)
	{
		Integer n = counts.get(what);
		counts.put(what, n == null ? 1 : n + 1);
	}

	public void playEffect(Location location, Effect effect, int data, int radius)
	{
		count(counts, effect.name());
	}

	/**
	 * Only counts the strike and returns nothing, where Bukkit returns the LightningStrike it
	 * spawns.
	 */
	public void strikeLightning(Location location)
	{
		count(counts, "lightning");
	}

	/**
	 * Only counts the call and always returns true. Bukkit's explosion breaks blocks and harms
	 * entities.
	 */
	public boolean createExplosion(Location location, float power)
	{
		count(counts, "explosion");
		return true;
	}

	/**
	 * The data byte is ignored.
	 */
	public FallingBlock spawnFallingBlock(Location location, Material material, byte data)
	{
		return spawned(new FallingBlock(location, material));
	}

	public <T extends Entity> T spawn(Location location, Class<T> type)
	{
		try
		{
			return spawned(type.getConstructor(Location.class).newInstance(location));
		}
		catch(ReflectiveOperationException e)
		{
			throw new IllegalArgumentException(e);
		}
	}

	private <T extends Entity> T spawned(T entity)
	{
		entities.add(entity);
		return entity;
	}

	// Moves every entity by its velocity, with no gravity, and drops removed ones.
	public void tick()
	{
		for(int i = entities.size() - 1; i >= 0; i--)
		{
			Entity entity = entities.get(i);
			if(entity.isDead())
			{
				entities.remove(i);
			}
			else
			{
				entity.teleport(entity.getLocation().add(entity.getVelocity()));
			}
		}
	}

	// Live entities by kind, falling blocks by material.
	public Map<String, Integer> living()
	{
		Map<String, Integer> living = new TreeMap<String, Integer>();
		for(Entity entity : entities)
		{
			if(!entity.isDead())
			{
				count(living, entity instanceof FallingBlock ? "FallingBlock " + ((FallingBlock) entity).getMaterial() : entity.getClass().getSimpleName());
			}
		}
		return living;
	}

	public String summary()
	{
		return "world: " + counts + " entities: " + living();
	}
}
