/*
 * Each test starts the plugin on the stub Server, acts through commands, moves and panel clicks as
 * Alice (an op) or Bob (not an op), advances ticks, then reads the world's counters, its live
 * entities and what each sender was told. Every call to start replaces server, alice and bob. The
 * new server has its own scheduler and world, so anything the old one scheduled stops running.
 */
package com.melberex.InclementWeather;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.*;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Server;
import org.bukkit.block.Biome;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class InclementWeatherTest
{
	/**
	 * JUnit gives each test its own empty folder, so the first start of a test finds no config.yml
	 * to edit.
	 */
	@TempDir
	File plugins;
	Server server;
	Player alice, bob;

	// Starts a server, with the bundled config.yml changed as from and to say.
	@BeforeEach
	void start() throws Exception
	{
		start("", "");
	}

	/**
	 * Edits the file only if it already exists, that is, on a restart once a server has written
	 * it. A from that does not occur leaves the file unchanged.
	 */
	void start(String from, String to) throws Exception
	{
		File config = new File(plugins, "InclementWeather/config.yml");
		if(config.exists())
		{
			Files.write(config.toPath(), new String(Files.readAllBytes(config.toPath())).replace(from, to).getBytes());
		}
		server = new Server(plugins);
		alice = server.join("Alice", true);
		bob = server.join("Bob", false);
	}

	/**
	 * Zero when no live entity of that kind exists.
	 */
	int live(String kind)
	{
		return server.world.living().getOrDefault(kind, 0);
	}

	/**
	 * Joins every message with | and strips colours, so one string checks a whole exchange in
	 * order.
	 */
	String said(CommandSender p)
	{
		return ChatColor.stripColor(String.join("|", p.messages));
	}

	@Test
	void enablingWritesAndReadsTheConfig() throws Exception
	{
		assertEquals(5, server.getPluginManager().getPermissions().size());
		server.command(alice, "/sandstorm Bob");
		server.tick(300);
		assertEquals(201 * 20, live("FallingBlock SAND"));
		// After the restart with the flag on, four times as many sand blocks must be alive.
		start("extremeSandStorm: false", "extremeSandStorm: true");
		server.command(alice, "/sandstorm Bob");
		server.tick(300);
		assertEquals(201 * 80, live("FallingBlock SAND"));
	}

	@Test
	void sandstormNeedsANameAndPermission()
	{
		server.command(alice, "/sandstorm");
		assertEquals("Error: Specify player!|/sandstorm <player>", said(alice));
		// Bob is not an op, and the stub grants permissions only to ops, so neither of his
		// commands may spawn anything or send him a word.
		server.command(bob, "/sandstorm Alice");
		server.command(bob, "/zeuspanel");
		CommandSender console = new CommandSender();
		server.command(console, "/sandstorm Bob");
		assertEquals("Error: Only players can use this command!", said(console));
		server.tick(300);
		assertEquals("", said(bob));
		assertTrue(server.world.living().isEmpty());
	}

	@Test
	void playerNotFoundOnlyWhenNoneHasTheName()
	{
		server.command(alice, "/sandstorm Bob");
		server.command(alice, "/sandstorm Carol");
		assertEquals("[InclementWeather] Summoning a sandstorm on Bob|Error: Player not found!", said(alice));
	}

	@Test
	void lightningStorm()
	{
		server.command(alice, "/lightningstorm Bob");
		server.tick(600);
		// counts and living() are TreeMaps, so their keys print sorted and the string match is
		// stable.
		assertEquals("{explosion=101, lightning=101} {Fireball=101}", server.world.counts + " " + server.world.living());
	}

	@Test
	void meteorStrike()
	{
		server.command(alice, "/meteorstrike Bob");
		server.tick(1100);
		assertEquals(501, live("Fireball"));
		for(Entity e : server.world.entities)
		{
			assertEquals(-10, e.getVelocity().getY());
		}
	}

	@Test
	void zeusPanelStartsADisasterOnEveryone()
	{
		server.command(alice, "/zeuspanel");
		Inventory panel = alice.getOpenInventory();
		assertEquals("Zeus Panel", ChatColor.stripColor(panel.getName()));
		assertEquals("FEATHER SAND NETHER_STAR FIREBALL", panel.getItem(0).getType() + " " + panel.getItem(1).getType() + " " + panel.getItem(2).getType() + " " + panel.getItem(3).getType());
		// The first click lands on the panel, is cancelled and swaps the open inventory. The
		// second lands on Alice's own inventory and must go through.
		assertTrue(server.click(alice, 2).isCancelled());
		assertNotSame(panel, alice.getOpenInventory());
		assertFalse(server.click(alice, 2).isCancelled());
		server.tick(600);
		assertEquals(202, live("Fireball"));
		assertTrue(said(bob).contains("lightning storm"));
	}

	@Test
	void movingBringsWeatherByBiome() throws Exception
	{
		// Every bounded draw from the plugin's rand returns 2, which fixes its random choice.
		Random two = new Random()
		{
			public int nextInt(int bound)
			{
				return 2;
			}
		};
		((InclementWeatherMain) server.plugin).rand = two;
		server.world.biome = Biome.FOREST;
		server.move(bob, 0, 70, 0, 1);
		server.world.biome = Biome.DESERT;
		server.move(bob, 0, 61, 0, 1);
		server.tick(1);
		// Neither the forest move nor the low desert move at y 61 may start anything.
		assertTrue(server.world.living().isEmpty());
		server.move(bob, 0, 70, 0, 1);
		server.world.biome = Biome.PLAINS;
		server.move(bob, 0, 70, 0, 1);
		server.tick(1);
		assertEquals("{FallingBlock SAND=20, FallingBlock WEB=200}", server.world.living().toString());
		// With Enabled false the same moves must start nothing. The restart builds a new plugin,
		// so the fixed Random is set again.
		start("Enabled: true", "Enabled: false");
		((InclementWeatherMain) server.plugin).rand = two;
		server.move(bob, 0, 70, 0, 1);
		server.world.biome = Biome.DESERT;
		server.move(bob, 0, 70, 0, 1);
		server.tick(1);
		assertTrue(server.world.living().isEmpty());
	}

	/**
	 * Counts entities already removed but not yet dropped by a world tick. Gives NaN when there
	 * are none.
	 */
	double meanX()
	{
		double sum = 0;
		for(Entity e : server.world.entities)
		{
			sum += e.getLocation().getX();
		}
		return sum / server.world.entities.size();
	}

	@Test
	void tornadoMovesAlongAndSpewsOnlyWhenSet() throws Exception
	{
		server.command(alice, "/tor Bob");
		server.tick(1200);
		// With spew on, blocks past the top leave the tornado's list without being removed, so
		// they outlive it and push the count past 200.
		assertTrue(live("FallingBlock WEB") > 200);
		start("tornadoSpew: true", "tornadoSpew: false");
		server.command(alice, "/tornado Bob");
		server.tick(5);
		double x = meanX();
		Set<Double> heights = new HashSet<>();
		for(Entity e : server.world.entities)
		{
			heights.add(e.getLocation().getY());
		}
		// Five ticks in, the blocks are still near the start and spread over many heights, since
		// each spawns at a random height.
		assertTrue(Math.abs(x) < 10 && heights.size() > 150);
		server.tick(50);
		// The foot moves each tick, so fifty ticks later the mean x has moved more than ten toward
		// +x.
		assertTrue(meanX() > x + 10);
		for(int i = 55; i < 1200; i++)
		{
			// With spew off, blocks past the top are removed, so the live count never exceeds 200,
			// and the last step clears the rest.
			assertTrue(live("FallingBlock WEB") <= 200);
			server.tick(1);
		}
		assertTrue(server.world.living().isEmpty());
	}
}
