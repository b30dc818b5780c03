// Stand-in for the Bukkit API.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

public class CommandSender
{
	protected String name = "console";
	public final List<String> messages = new ArrayList<String>();

	public String getName()
	{
		return name;
	}

	/**
	 * Also keeps each message and prints it, which Bukkit's sendMessage does not.
	 */
	public void sendMessage(String text)
	{
		messages.add(text);
		System.out.println(name + " <- " + ChatColor.stripColor(text));
	}
}
