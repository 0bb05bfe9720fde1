/*
 * Runs the bomb's console command for one player in range, with %player% replaced by that player's
 * name; a value of none, in any case, turns it off.
 */
package org.black_ixx.advancedBombs.actions;

import org.black_ixx.advancedBombs.AdvancedBombs;
import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class Cmd {

	private static AdvancedBombs plugin;
	public static void init(AdvancedBombs p) {
		plugin = p;
	}

	public static void Action(Player radiusPlayer, String bomb) {
		if(!plugin.getConfig().getString(bomb+".Command.OnActivation").equalsIgnoreCase("none")) {


			Bukkit.getServer().dispatchCommand(plugin.getServer().getConsoleSender(), plugin.getConfig().getString(bomb+".Command.OnActivation").replace("%player%", radiusPlayer.getName()));
		}
	}
}
