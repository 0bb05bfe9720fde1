// Stand-in for Bukkit's Plugin: what a plugin offers the server and other plugins.
package org.bukkit.plugin;

import org.bukkit.configuration.file.FileConfiguration;

public interface Plugin {
	String getName();

	FileConfiguration getConfig();
}
