// Stand-in for the Bukkit API.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager
{
	private final List<Listener> listeners = new ArrayList<Listener>();
	private final Set<Permission> permissions = new LinkedHashSet<Permission>();

	public void registerEvents(Listener listener, JavaPlugin plugin)
	{
		listeners.add(listener);
	}

	public void addPermission(Permission permission)
	{
		permissions.add(permission);
	}

	public Set<Permission> getPermissions()
	{
		return permissions;
	}

	/**
	 * Calls each matching public handler in registration and reflection order, ignoring priority
	 * and cancellation. Bukkit orders handlers by priority and can skip cancelled events.
	 */
	public void callEvent(Object event)
	{
		for(Listener listener : listeners)
		{
			for(Method method : listener.getClass().getMethods())
			{
				if(method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event))
				{
					try
					{
						method.invoke(listener, event);
					}
					catch(ReflectiveOperationException e)
					{
						throw new IllegalStateException(e);
					}
				}
			}
		}
	}
}
