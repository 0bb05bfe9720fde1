/*
 * Sends one player in range the bomb's activation message, with a gray plugin tag, blue text and
 * %player% replaced by their name; a value of none, in any case, suppresses it.
 */
package org.black_ixx.advancedBombs.actions;

import org.black_ixx.advancedBombs.AdvancedBombs;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class Msg {

	private static AdvancedBombs plugin;
	public static void init(AdvancedBombs p) {
		plugin = p;
	}


	public static void Action(Player radiusPlayer, String bomb) {
		if(!plugin.getConfig().getString(bomb+".Message.OnActivation").equalsIgnoreCase("none")) {

			radiusPlayer.sendMessage(ChatColor.GRAY+"[AdvancedBombs] "+ChatColor.BLUE+plugin.getConfig().getString(bomb+".Message.OnActivation").replace("%player%", radiusPlayer.getName()));
		}
	}
}
