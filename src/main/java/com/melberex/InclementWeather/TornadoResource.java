package com.melberex.InclementWeather;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.FallingBlock;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;

public class TornadoResource
{
	
	// Blocks climb this many blocks above the foot before the tornado lets them go.
	private static final double HEIGHT = 30;
	
	public static void spawnTornado(JavaPlugin plugin, Location location, Material material, byte data, Vector direction, double speed, int amountOfBlocks, long time, boolean spew, boolean explode)
	{
		tornadoStep(plugin, location, material, data, direction.normalize().multiply(speed), amountOfBlocks, time, spew, explode, new ArrayList<FallingBlock>());
	}
	
	//Tornado Animation, one step a tick
	private static void tornadoStep(final JavaPlugin plugin, final Location foot, final Material material, final byte data, final Vector step, final int amountOfBlocks, final long time, final boolean spew, final boolean explode, final List<FallingBlock> blocks)
	{
		
		plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable()
			{
				
				public void run()
					{
						
						foot.add(step);
						
						while(blocks.size() < amountOfBlocks)
						{
							// Each block takes a place of its own: a random turn and height. The loop below puts it on the funnel.
							double angle = Math.random() * 2 * Math.PI;
							blocks.add(foot.getWorld().spawnFallingBlock(foot.clone().add(Math.cos(angle), Math.random() * HEIGHT, Math.sin(angle)), material, data));
						}
						
						for(int i = blocks.size() - 1; i >= 0; i--)
						{
							FallingBlock block = blocks.get(i);
							Location l = block.getLocation();
							double dx = l.getX() - foot.getX();
							double dy = l.getY() - foot.getY();
							double dz = l.getZ() - foot.getZ();
							
							if(dy > HEIGHT)
							{
								// Past the top the block leaves the tornado: flung outward, or gone.
								blocks.remove(i);
								if(spew)
								{
									block.setVelocity(new Vector(dx, 2, dz).multiply(0.2));
								}
								else
								{
									block.remove();
								}
							}
							else
							{
								// The block turns a quarter radian round the axis on a funnel that
								// widens with height, climbs half a block a tick and moves on with the foot.
								double angle = Math.atan2(dz, dx) + 0.25;
								double radius = 1 + dy / 3;
								block.setVelocity(new Vector(radius * Math.cos(angle) - dx + step.getX(), 0.5 + step.getY(), radius * Math.sin(angle) - dz + step.getZ()));
							}
						}
						
						if(time > 1)
						{
							tornadoStep(plugin, foot, material, data, step, amountOfBlocks, time - 1, spew, explode, blocks);
						}
						else
						{
							for(FallingBlock block : blocks)
							{
								block.remove();
							}
							if(explode)
							{
								foot.getWorld().createExplosion(foot, 4);
							}
						}
						
					}
				
			}, 1L);
		
	}
	
}
