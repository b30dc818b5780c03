/*
 * Adds weather disasters to a Bukkit server: sandstorms, tornadoes, lightning storms and meteor
 * showers, started at random as players move, by commands naming a player, or for every online
 * player from a chest-style panel. onEnable registers the listener and permissions and caches
 * config values in fields, which the move handler and the storm methods read later. Each storm is
 * a chain of sync scheduler tasks, where every task does one step and schedules the next with an
 * incremented counter until a fixed end value. The panel is a holder-less 9-slot inventory, and
 * clicks in it are recognised by its title.
 */
package com.melberex.InclementWeather;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Biome;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Fireball;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;

public class InclementWeatherMain extends JavaPlugin implements Listener
{

	Random rand = new Random();
	/**
	 * Registered in onEnable; onCommand checks the same node strings directly rather than these
	 * objects.
	 */
	public Permission sandPerm = new Permission("IW.sandstorm");
	public Permission tornadoPerm = new Permission("IW.tornado");
	public Permission meteorPerm = new Permission("IW.meteor");
	public Permission lightningPerm = new Permission("IW.lightning");
	public Permission zeusPerm = new Permission("IW.zeuspanel");
	
	public boolean sandStormsEnabled, sandStormAnywhere;
	/**
	 * sandStormDuration holds ticks after onEnable (the config value in seconds times 20);
	 * totalSand is the number of falling blocks spawned per sandstorm tick.
	 */
	public int sandStormDuration, totalSand;
	public boolean tornadoSpew, tornadoAnywhere, tornadoesEnabled;
	
	public void onEnable()
	{
		getServer().getPluginManager().registerEvents(this, this);
		// Writes the bundled config.yml only if none exists, so the reads below find the default
		// keys on first start.
		this.saveDefaultConfig();
		
		PluginManager pm = getServer().getPluginManager();
		
		pm.addPermission(sandPerm);
		pm.addPermission(tornadoPerm);
		pm.addPermission(meteorPerm);
		pm.addPermission(lightningPerm);
		pm.addPermission(zeusPerm);
		
		sandStormsEnabled = getConfig().getBoolean("sandStormsEnabled");
		sandStormAnywhere = getConfig().getBoolean("sandStormAnywhere");
		sandStormDuration = getConfig().getInt("sandStormDuration");
		tornadoSpew = getConfig().getBoolean("tornadoSpew");
		tornadoAnywhere = getConfig().getBoolean("tornadoAnywhere");
		tornadoesEnabled = getConfig().getBoolean("tornadoesEnabled");
		
		if(getConfig().getBoolean("extremeSandStorm"))
		{
			// Extreme mode spawns four times as much sand per tick as the normal 20.
			totalSand = 80;
		}
		else
		{
			totalSand = 20;
		}
		
		// Converts seconds to ticks at 20 per second; sandstorm schedules one step per tick, so a
		// 30-second setting gives 600 and runs steps 0 through 600, which is 601 ticks.
		sandStormDuration = sandStormDuration * 20;
		
		getLogger().info("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
		getLogger().info("Welcome to InclementWeather by wxcrafter");
		getLogger().info("Prepare to bring disaster to your world.");
		getLogger().info("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
		
	}
	
	public void onDisable()
	{
		
	}
	
	/**
	 * Every branch returns true, so the server never prints a usage message; a sender lacking the
	 * permission for the named command matches no branch and gets no reply.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	{
		if(!(sender instanceof Player))
		{
			sender.sendMessage(ChatColor.DARK_RED + "Error: " + ChatColor.RED + "Only players can use this command!");
			return true;
		}
		Player player = (Player) sender;
		
		if(cmd.getName().equalsIgnoreCase("sandstorm") && player.hasPermission("IW.sandstorm"))
		{
			
			// Exactly one argument is required; the name match below is case-sensitive and only
			// online players are searched.
			if(args.length == 1)
			{
				boolean found = false;
				for(Player victim : Bukkit.getServer().getOnlinePlayers())
				{
					if(victim.getName().equals(args[0]))
					{
						found = true;
						text(player, ChatColor.GOLD + "Summoning a sandstorm on " + ChatColor.YELLOW + args[0]);
						sandstorm(victim, 0);
						
					}
				}
				if(!found)
				{
					player.sendMessage(ChatColor.DARK_RED + "Error: " + ChatColor.RED + "Player not found!");
				}
			}
			else
			{
				player.sendMessage(ChatColor.DARK_RED + "Error: " + ChatColor.RED + "Specify player!");
				player.sendMessage("/sandstorm <player>");
			}
			
		}
		else if((cmd.getName().equalsIgnoreCase("tornado") || cmd.getName().equalsIgnoreCase("tor")) && player.hasPermission("IW.tornado"))
		{
			if(args.length == 1)
			{
				boolean found = false;
				for(Player victim : Bukkit.getServer().getOnlinePlayers())
				{
					if(victim.getName().equals(args[0]))
					{
						found = true;
						text(player, ChatColor.GOLD + "Summoning a tornado on " + ChatColor.YELLOW + args[0]);
						// Spawned two blocks below the target's feet; the remaining arguments are
						// passed through unchanged and are the same as in the random and panel
						// spawns.
						TornadoResource.spawnTornado(this, victim.getLocation().add(0,-2,0), Material.WEB, (byte) 0, new Vector(100,10,0), 0.3, 200, 1200L, tornadoSpew, false);
					}
				}
				if(!found)
				{
					player.sendMessage(ChatColor.DARK_RED + "Error: " + ChatColor.RED + "Player not found!");
				}
			}
			else
			{
				player.sendMessage(ChatColor.DARK_RED + "Error: " + ChatColor.RED + "Specify player!");
				player.sendMessage("/tornado <player>");
			}
			
		}
		else if(cmd.getName().equalsIgnoreCase("lightningstorm") && player.hasPermission("IW.lightning"))
		{
			if(args.length == 1)
			{
				boolean found = false;
				for(Player victim : Bukkit.getServer().getOnlinePlayers())
				{
					if(victim.getName().equals(args[0]))
					{
						found = true;
						text(player, ChatColor.GOLD + "Summoning a lightning storm on " + ChatColor.YELLOW + args[0]);
						
						lightningStorm(victim, 0);
					}
				}
				if(!found)
				{
					player.sendMessage(ChatColor.DARK_RED + "Error: " + ChatColor.RED + "Player not found!");
				}
			}
			else
			{
				player.sendMessage(ChatColor.DARK_RED + "Error: " + ChatColor.RED + "Specify player!");
				player.sendMessage("/lightningstorm <player>");
			}
			
		}
		else if(cmd.getName().equalsIgnoreCase("meteorstrike") && player.hasPermission("IW.meteor"))
		{
			if(args.length == 1)
			{
				boolean found = false;
				for(Player victim : Bukkit.getServer().getOnlinePlayers())
				{
					if(victim.getName().equals(args[0]))
					{
						found = true;
						text(player, ChatColor.GOLD + "Launching meteors on " + ChatColor.YELLOW + args[0]);
						
						meteorShower(victim, 0);
					}
				}
				if(!found)
				{
					player.sendMessage(ChatColor.DARK_RED + "Error: " + ChatColor.RED + "Player not found!");
				}
			}
			else
			{
				player.sendMessage(ChatColor.DARK_RED + "Error: " + ChatColor.RED + "Specify player!");
				player.sendMessage("/meteorstrike <player>");
			}
		}
		else if(cmd.getName().equalsIgnoreCase("zeuspanel") && player.hasPermission("IW.zeuspanel"))
		{
			// Needs no arguments; the panel's buttons affect every online player.
			openGUI(player);
		}
		
		return true;
	}
	
	/**
	 * Runs on every player movement event, so each roll below is made many times per second while
	 * a player walks.
	 */
	@EventHandler
	public void onMove(PlayerMoveEvent e)
	{
		
		Player p = e.getPlayer();
		
		Biome b = p.getWorld().getBiome(p.getLocation().getBlockX(), p.getLocation().getBlockZ());
		
		// Sandstorms take priority: when this condition holds, the tornado branch is skipped, so
		// with sandStormAnywhere and sandstorms enabled no random tornado ever rolls.
		if((b.name().equalsIgnoreCase("DESERT") || b.name().equalsIgnoreCase("DESERT_HILLS") || 
			sandStormAnywhere) && sandStormsEnabled)	//If in desert or sandstorms allowed anywhere
		{
			// Y of 62 or more counts as above sea level; players underground or underwater never
			// trigger a storm.
			if(p.getLocation().getY() >= 62) 		//If above sea level
			{
				
				// Values run from 1 to 1200, so comparing with 3 gives a 1 in 1200 chance per move
				// event.
				int chance = rand.nextInt(1200) + 1;
				if(chance == 3)
				{
					text(p, ChatColor.GOLD + "A sandstorm approaches! Get to shelter!");
					sandstorm(p, 0);
					
				}
				
			}
		}
		
		else if((b.name().equalsIgnoreCase("PLAINS") || b.name().equalsIgnoreCase("SAVANNA")
				|| tornadoAnywhere) && tornadoesEnabled)	//Plains or savannah or if tornadoAnywhere enabled 
		{
			if(p.getLocation().getY() >= 62)		//If above sea level
			{
				// A 1 in 600 chance per move event, twice as likely as a sandstorm.
				int chance = rand.nextInt(600) + 1;
				if(chance == 3)
				{
					// Math.random() times 41 truncates to 0..40, so the offset is -20..20 blocks
					// on each axis.
					int offsetX = -20 + (int)(Math.random()*((20 - (-20)) + 1));
					int offsetZ = -20 + (int)(Math.random()*((20 - (-20)) + 1));
					//Adds offset to player location so not spawn directly under player
					
					text(p, ChatColor.GOLD + "A tornado approaches! Get to shelter!");
					
					TornadoResource.spawnTornado(this, p.getLocation().add(offsetX,-2,offsetZ), Material.WEB, (byte) 0, new Vector(100,10,0), 0.3, 200, 1200L, tornadoSpew, false);
				}
			
			}
			
		}
		
	}
	
	
	//Lightning Storm Animation
	public void lightningStorm(final Player player, final int j)
	{

		// Each step waits 5 ticks and then schedules the next, so runs with j from 0 to 100 give
		// 101 strikes over roughly 505 ticks, centred on wherever the player is at each step.
		this.getServer().getScheduler().scheduleSyncDelayedTask(this, new Runnable()
			{

				public void run()
					{
						
						// X and Z fall in -30..30 and Y in -5..5 around the player.
						int randomX = -30 + (int)(Math.random()*((30 - (-30)) + 1));
						int randomY = -5 + (int)(Math.random()*((5 - (-5)) + 1));
						int randomZ = -30 + (int)(Math.random()*((30 - (-30)) + 1));
						
						Location strike = player.getLocation().add(randomX, randomY, randomZ);
						
						player.getWorld().strikeLightning(strike);
						// The explosion power of 3 is in addition to the lightning bolt at the
						// same spot.
						player.getWorld().createExplosion(strike, 3);
						
						Fireball f = player.getWorld().spawn(strike, Fireball.class);
						f.setVelocity(new Vector(0.0,-10.0,0.0));
						
						// Stops after the step with j equal to 100.
						if(j != 100)
						{
							lightningStorm(player, j + 1);
						}
						
						
					}
				
			}, 5L);
	
	}
	
	//Sandstorm Animation
	public void sandstorm(final Player player, final int j)
	{

		// Runs once per tick, always placing effects and sand around the player's current
		// position, so the storm follows the player.
		this.getServer().getScheduler().scheduleSyncDelayedTask(this, new Runnable()
			{

				public void run()
					{
						
						for(int i = 0; i <totalSand; i++)
						{
							// Three cloud effects 20 blocks above the player, at the player's Z
							// and 5 blocks either side.
							player.getWorld().playEffect(player.getLocation().add(0,20,0), Effect.CLOUD, 20, 20);
							player.getWorld().playEffect(player.getLocation().add(0,20,5), Effect.CLOUD, 20, 20);
							player.getWorld().playEffect(player.getLocation().add(0,20,-5), Effect.CLOUD, 20, 20);
							
							double randomX = -1.0 + 2.0 * rand.nextDouble();
							// Y velocity is -0.1 minus up to 0.9, so always downward between -1.0
							// and -0.1; X and Z fall in -1.0 to 1.0.
							double randomY = -0.1 + -0.9 * rand.nextDouble();
							double randomZ = -1.0 + 2.0 * rand.nextDouble();
							
							// Each sand block starts 150 blocks overhead; with the extreme setting
							// and a 600-tick duration that is 601 times 80, or 48,080, blocks.
							FallingBlock sand = player.getWorld().spawnFallingBlock(player.getLocation().add(0,150,0), Material.SAND, (byte) 9);
							sand.setVelocity(new Vector(randomX,randomY,randomZ));	
							
						}
						
						// The chain ends after the step whose counter equals the converted
						// duration.
						if(j != sandStormDuration)
						{
							sandstorm(player, j + 1);
						}
						
					}
				
			}, 1L);
	
	}
	
	//Meteor Shower Animation
	public void meteorShower(final Player player, final int j)
	{
		
		// One fireball every 2 ticks for j from 0 to 500, so 501 fireballs over about 1000 ticks.
		this.getServer().getScheduler().scheduleSyncDelayedTask(this, new Runnable()
			{

				public void run()
					{
						
						int randomX = -40 + (int)(Math.random()*((40 - (-40)) + 1));
						int randomZ = -40 + (int)(Math.random()*((40 - (-40)) + 1));
						
						// Spawned 100 blocks above the player, with X and Z offsets in -40..40.
						Location strike = player.getLocation().add(randomX, 100, randomZ);

						Fireball f = player.getWorld().spawn(strike, Fireball.class);
						f.setVelocity(new Vector(0.0,-10.0,0.0));
						
						if(j != 500)
						{
							meteorShower(player, j + 1);
						}
						
					}
				
			}, 2L);
	
	}
	
	
	private void openGUI(Player player)
	{
		// Created with a null holder; onInventoryClick relies on both that and this title to
		// recognise the panel.
		Inventory zeusPanel = Bukkit.createInventory(null, 9, ChatColor.DARK_RED + "Zeus Panel");
		
		List<String> torLore = new ArrayList<String>();
		torLore.add("Summons a tornado on");
		torLore.add("every player on the server");
		List<String> sandLore = new ArrayList<String>();
		sandLore.add("Creates sandstorm on every");
		sandLore.add("player on the server");
		List<String> lightLore = new ArrayList<String>();
		lightLore.add("Creates lightning storm on");
		lightLore.add("every player on the server");
		List<String> meteLore = new ArrayList<String>();
		meteLore.add("Creates meteor shower on");
		meteLore.add("every player on the server");
		
		ItemStack tor = new ItemStack(Material.FEATHER);
		ItemMeta torMeta = tor.getItemMeta();
		ItemStack sand = new ItemStack(Material.SAND);
		ItemMeta sandMeta = sand.getItemMeta();
		ItemStack light = new ItemStack(Material.NETHER_STAR);
		ItemMeta lightMeta = light.getItemMeta();
		ItemStack meteor = new ItemStack(Material.FIREBALL);
		ItemMeta meteorMeta = meteor.getItemMeta();
		
		torMeta.setDisplayName(ChatColor.DARK_GREEN + "Tornado");
		torMeta.setLore(torLore);
		sandMeta.setDisplayName(ChatColor.GOLD + "Sandstorm All");
		sandMeta.setLore(sandLore);
		lightMeta.setDisplayName(ChatColor.WHITE + "Lightning Storm All");
		lightMeta.setLore(lightLore);
		meteorMeta.setDisplayName(ChatColor.DARK_RED + "Meteor Shower All");
		meteorMeta.setLore(meteLore);
		
		tor.setItemMeta(torMeta);
		sand.setItemMeta(sandMeta);
		light.setItemMeta(lightMeta);
		meteor.setItemMeta(meteorMeta);
		
		// The slot order is only for display; the click handler picks the action by item material,
		// not by slot.
		zeusPanel.setItem(0, tor);
		zeusPanel.setItem(1, sand);
		zeusPanel.setItem(2, light);
		zeusPanel.setItem(3, meteor);
		
		player.openInventory(zeusPanel);
		
	}
	
	@EventHandler
	public void onInventoryClick(InventoryClickEvent e)
	{
		// Any inventory with a holder, or whose title without colours is not Zeus Panel, is left
		// alone.
		if(e.getInventory().getHolder() != null || !ChatColor.stripColor(e.getInventory().getName()).equalsIgnoreCase("Zeus Panel"))
		{
			return;
		}
		
		Player player = (Player) e.getWhoClicked();
		
		// Cancelling stops the clicker from taking or moving panel items.
		e.setCancelled(true);
		
		// Clicks on empty slots or on items without meta close the panel and do nothing else.
		if(e.getCurrentItem() == null || e.getCurrentItem().getType() == Material.AIR || !e.getCurrentItem().hasItemMeta())
		{
			player.closeInventory();
			return;
		}
		
		switch(e.getCurrentItem().getType())
		{
		
		case FEATHER:
			{
				// Unlike the other buttons, this closes the panel before the storms start;
				// tornadoes spawn at each player's own location, with no downward shift and no
				// random offset.
				player.closeInventory();
				for(Player victim : Bukkit.getServer().getOnlinePlayers())
				{
					text(victim, ChatColor.GOLD + "A tornado approaches! Get to shelter!");
					TornadoResource.spawnTornado(this, victim.getLocation(), Material.WEB, (byte) 0, new Vector(100,10,0), 0.3, 200, 1200L, tornadoSpew, false);
				}
				break;
			}
		case SAND:
			{
			
				for(Player victim : Bukkit.getServer().getOnlinePlayers())
				{
					text(victim, ChatColor.GOLD + "A sandstorm approaches! Get to shelter!");
					sandstorm(victim, 0);
				}
				player.closeInventory();
				break;
			}
		case NETHER_STAR:
			{
			
				for(Player victim : Bukkit.getServer().getOnlinePlayers())
				{
					text(victim, ChatColor.GOLD + "A lightning storm is building up overhead! RUN FOR YOUR LIFE!");
					lightningStorm(victim, 0);
				}
				player.closeInventory();
				break;
			}
		case FIREBALL:
			{
			
				for(Player victim : Bukkit.getServer().getOnlinePlayers())
				{
					text(victim, ChatColor.GOLD + "A meteor shower is raining down upon you!");
					meteorShower(victim, 0);
				}
				player.closeInventory();
				break;
			}
		default:
			{
				player.closeInventory();
				break;
			}
		
		}
		
		
	}
	
	/**
	 * Prefixes every plugin message with a coloured plugin tag, then resets formatting so msg
	 * keeps its own colours.
	 */
	public void text(Player p, String msg)
	{
		p.sendMessage(ChatColor.DARK_RED + "[" + ChatColor.GOLD + "InclementWeather" + ChatColor.DARK_RED + "] " + 
					ChatColor.RESET + msg);
	}

}
