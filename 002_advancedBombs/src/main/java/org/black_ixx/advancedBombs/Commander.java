/*
 * Handles /advb for players by switching them between modes stored in the plugin config under
 * Now.PlayerZustand.<player name>. place sets the mode to 1 and also records the chosen bomb under
 * Now.PlayerBomb, remove sets it to 2, and end sets it to 0. Each change is saved to disk at once,
 * so the mode survives a restart. Console senders get only a log line.
 */
package org.black_ixx.advancedBombs;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commander implements CommandExecutor {
	private AdvancedBombs plugin;

	public Commander(AdvancedBombs plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd,
			String commandLabel, String[] args) {
		if (sender instanceof Player) {
			Player p = (Player) sender;

			// /advb
			if (cmd.getName().equalsIgnoreCase("advb")) {
				if (args.length > 0) {
					// ********************************place
					if (args[0].equalsIgnoreCase("place")) {

						if (args.length == 1) {
							p.sendMessage(ChatColor.GRAY + "[AdvancedBombs] " + ChatColor.BLUE + "/advB place <name>");
							return false;
						}
						String name = args[1];

						// The permission node is built from the name as typed; for example, /advb
						// place Mine checks AdvancedBombs.Place.Mine. This check runs before the
						// bomb lookup, so a player without the permission is not told whether the
						// bomb exists.
						if (p.hasPermission("AdvancedBombs.Place." + name)) {

							// A bomb counts as existing when its section has a Type string. Config
							// paths are case-sensitive, so "mine" does not match the Mine section.
							if (plugin.getConfig().getString(name + ".Type") != null) {

								plugin.getConfig().set("Now.PlayerZustand." + p.getName(), 1);
								plugin.getConfig().set("Now.PlayerBomb." + p.getName(), name);
								plugin.saveConfig();
								p.sendMessage(ChatColor.GRAY + "[AdvancedBombs] "
										+ ChatColor.BLUE + "Now you can place "
										+ ChatColor.GREEN + name);
							} else {
								p.sendMessage(ChatColor.GRAY + "[AdvancedBombs] "
										+ ChatColor.RED + "The bomb " + ChatColor.BLUE
										+ name + ChatColor.RED
										+ " does not exist");
							}

						} else {
							p.sendMessage(ChatColor.GRAY + "[AdvancedBombs] "
									+ ChatColor.RED
									+ "You are not allowed to do this");
						}
						return true;
					}

					// ******************************remove
					if (args[0].equalsIgnoreCase("remove")) {
						if (p.hasPermission("AdvancedBombs.Remove")) {
							// Only the mode changes here; the Now.PlayerBomb entry left by an
							// earlier place command stays as it was.
							plugin.getConfig().set("Now.PlayerZustand." + p.getName(), 2);
							plugin.saveConfig();
							p.sendMessage(ChatColor.GRAY + "[AdvancedBombs] "
									+ ChatColor.BLUE + "Now you can remove bombs");
						} else {
							p.sendMessage(ChatColor.GRAY + "[AdvancedBombs] "
									+ ChatColor.RED
									+ "You are not allowed to do this");
						}
						return true;
					}

					// **********************************end
					if (args[0].equalsIgnoreCase("end")) {
						if (p.hasPermission("AdvancedBombs.End")) {
							plugin.getConfig().set("Now.PlayerZustand." + p.getName(), 0);
							plugin.saveConfig();
							p.sendMessage(ChatColor.GRAY + "[AdvancedBombs] "
									+ ChatColor.BLUE + "Stopped the Bomb-Add-Mode");
						} else {
							p.sendMessage(ChatColor.GRAY + "[AdvancedBombs] "
									+ ChatColor.RED
									+ "You are not allowed to do this");
						}
						return true;
					}
				} else {
					p.sendMessage(ChatColor.GRAY + "[AdvancedBombs] "
							+ ChatColor.BLUE + "/advB <place/remove/end>");
				}
			}
		} else {
			System.out.print("[AdvancedBombs] The command is only for players");
		}
		// Reached when nothing was handled: returning false makes Bukkit also send the command's
		// registered usage text.
		return false;
	}
}
