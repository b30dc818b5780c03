// Stand-in for the Bukkit API.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler
{
	private long now;
	private final Map<Long, List<Runnable>> tasks = new HashMap<Long, List<Runnable>>();

	/**
	 * Returns no task id, unlike Bukkit's, so tasks here cannot be cancelled.
	 */
	public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay)
	{
		long due = now + Math.max(delay, 1);
		if(!tasks.containsKey(due))
		{
			tasks.put(due, new ArrayList<Runnable>());
		}
		tasks.get(due).add(task);
	}

	public void tick()
	{
		now++;
		List<Runnable> due = tasks.remove(now);
		if(due != null)
		{
			for(Runnable task : due)
			{
				task.run();
			}
		}
	}
}
