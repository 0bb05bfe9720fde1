// Stand-in for Bukkit's JavaPlugin: a plugin's name, server, data folder, config.yml and the
// commands its plugin.yml declares.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public class JavaPlugin implements Plugin {
	private Server server;
	private String name;
	private File dataFolder;
	private FileConfiguration config;
	private final Map<String, Command> commands = new HashMap<String, Command>();

	/** The server's part, before onEnable: what plugin.yml describes, and where the plugin keeps its files. */
	@SuppressWarnings("unchecked")
	public final void initialize(Server server, Map<String, Object> description, File dataFolder) {
		this.server = server;
		this.name = (String) description.get("name");
		this.dataFolder = dataFolder;
		Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
		if (declared != null) {
			for (Map.Entry<String, Map<String, Object>> command : declared.entrySet()) {
				Object usage = command.getValue() == null ? null : command.getValue().get("usage");
				commands.put(command.getKey(), new Command(command.getKey(), (String) usage));
			}
		}
	}

	public String getName() {
		return name;
	}

	public Server getServer() {
		return server;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	/** config.yml of the data folder, loaded on first use; empty when there is none. */
	public FileConfiguration getConfig() {
		if (config == null) {
			// Bukkit also takes defaults from the jar's config.yml, but this stub reads only the
			// data folder.
			config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
		}
		return config;
	}

	public void saveConfig() {
		try {
			getConfig().save(new File(dataFolder, "config.yml"));
		} catch (IOException e) {
			System.out.println("[" + name + "] could not save config.yml: " + e);
		}
	}

	/** The command declared under that name in plugin.yml, else null. */
	public Command getCommand(String name) {
		return commands.get(name);
	}

	public void onEnable() {
	}

	public void onDisable() {
	}
}
