// Stand-in for Bukkit's Server: one running server with its worlds, online players, plugins,
// services, scheduler and console. createWorld and join are the host's part.
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
	private final File folder;
	private final PluginManager pluginManager = new PluginManager(this);
	private final ServicesManager servicesManager = new ServicesManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final Map<String, World> worlds = new HashMap<String, World>();
	private final List<Player> players = new ArrayList<Player>();
	private final CommandSender console = new CommandSender() {
		public String getName() {
			return "CONSOLE";
		}

		public void sendMessage(String message) {
			System.out.println("[console] " + message);
		}
	};

	/** Becomes the server that Bukkit.getServer() answers for; plugins keep their files under folder/plugins. */
	public Server(File folder) {
		this.folder = folder;
		Bukkit.server = this;
	}

	public File getFolder() {
		return folder;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public ServicesManager getServicesManager() {
		return servicesManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	public World getWorld(String name) {
		return worlds.get(name);
	}

	public Collection<Player> getOnlinePlayers() {
		return players;
	}

	public World createWorld(String name) {
		World world = new World(name);
		worlds.put(name, world);
		return world;
	}

	public Player join(String name, Location location) {
		Player player = new Player(name, location);
		players.add(player);
		return player;
	}

	/** Runs the enabled plugin command named by the line's first word, with the other words as arguments. */
	public boolean dispatchCommand(CommandSender sender, String line) {
		String[] words = line.trim().split("\\s+");
		// Only declared names match here, unlike Bukkit, which also looks up plugin.yml aliases.
		for (JavaPlugin plugin : pluginManager.getPlugins()) {
			Command command = plugin.getCommand(words[0].toLowerCase());
			if (command != null) {
				return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
			}
		}
		sender.sendMessage("Unknown command: " + line);
		return false;
	}
}
