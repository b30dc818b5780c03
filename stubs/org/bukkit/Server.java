// Stand-in for the Bukkit API and the Minecraft server.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Biome;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

/**
 * A class here, where Bukkit's Server is an interface. It also loads the plugin and drives ticks,
 * commands and events itself.
 */
public class Server
{
	public final World world = new World();
	public final JavaPlugin plugin;
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final List<Player> players = new ArrayList<Player>();
	// Each command's name and aliases, lower case, to the name plugin.yml gives it.
	private final Map<String, String> commands = new HashMap<String, String>();

	// Loads the plugin named in plugin.yml, with its data folder in pluginsFolder, and enables it.
	@SuppressWarnings("unchecked")
	public Server(File pluginsFolder) throws ReflectiveOperationException
	{
		Bukkit.server = this;
		Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
		for(String name : declared.keySet())
		{
			commands.put(name.toLowerCase(), name);
			if(declared.get(name).get("aliases") != null)
			{
				for(String alias : (List<String>) declared.get(name).get("aliases"))
				{
					commands.put(alias.toLowerCase(), name);
				}
			}
		}
		// Builds the plugin through its no-argument constructor on the test class path, where
		// Bukkit loads each plugin jar with a class loader of its own.
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
		plugin.init(this, new File(pluginsFolder, (String) description.get("name")));
		plugin.onEnable();
	}

	public PluginManager getPluginManager()
	{
		return pluginManager;
	}

	public BukkitScheduler getScheduler()
	{
		return scheduler;
	}

	public List<Player> getOnlinePlayers()
	{
		return players;
	}

	/**
	 * Only an exact, case-sensitive name matches here. Bukkit's getPlayer also accepts a
	 * case-insensitive prefix of an online player's name.
	 */
	public Player getPlayer(String name)
	{
		for(Player player : players)
		{
			if(player.getName().equals(name))
			{
				return player;
			}
		}
		return null;
	}

	public Player join(String name, boolean op)
	{
		Player player = new Player(name, op, new Location(world, 0, 64, 0));
		players.add(player);
		return player;
	}

	// Runs a command line such as "/tor Bob" as the sender typed it.
	public void command(CommandSender sender, String line)
	{
		String[] words = line.trim().substring(1).split(" +");
		String name = commands.get(words[0].toLowerCase());
		if(name == null)
		{
			sender.sendMessage("Unknown command");
			return;
		}
		plugin.onCommand(sender, new Command(name), words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	public void move(Player player, double x, double y, double z, int times)
	{
		player.teleport(new Location(world, x, y, z));
		for(int i = 0; i < times; i++)
		{
			pluginManager.callEvent(new PlayerMoveEvent(player));
		}
	}

	public InventoryClickEvent click(Player player, int slot)
	{
		InventoryClickEvent event = new InventoryClickEvent(player.getOpenInventory(), player, slot);
		pluginManager.callEvent(event);
		return event;
	}

	public void tick(int ticks)
	{
		for(int i = 0; i < ticks; i++)
		{
			scheduler.tick();
			world.tick();
		}
	}

	// The console: reads lines from standard input until they end, then disables the plugin.
	public static void main(String[] args) throws Exception
	{
		Server server = new Server(new File("plugins"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while((line = in.readLine()) != null)
		{
			String[] w = line.trim().split(" +");
			if(w[0].equals("join"))
			{
				server.join(w[1], w.length > 2 && w[2].equals("op"));
			}
			else if(w[0].equals("biome"))
			{
				server.world.biome = Biome.valueOf(w[1].toUpperCase());
			}
			else if(w[0].equals("move"))
			{
				server.move(server.getPlayer(w[1]), Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]), w.length > 5 ? Integer.parseInt(w[5]) : 1);
			}
			else if(w[0].equals("click"))
			{
				server.click(server.getPlayer(w[1]), Integer.parseInt(w[2]));
			}
			else if(w[0].equals("tick"))
			{
				server.tick(Integer.parseInt(w[1]));
				System.out.println(server.world.summary());
			}
			else if(w.length > 1 && w[1].startsWith("/"))
			{
				server.command(w[0].equals("console") ? new CommandSender() : server.getPlayer(w[0]), line.substring(line.indexOf('/')));
			}
		}
		server.plugin.onDisable();
	}
}
