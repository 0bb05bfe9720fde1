/*
 * Deals the bomb's flat damage Amount to one player in range when its Damage action is enabled;
 * init must set the plugin before Action runs.
 */
package org.black_ixx.advancedBombs.actions;

import org.black_ixx.advancedBombs.AdvancedBombs;
import org.bukkit.entity.Player;

public class Damage {

	private static AdvancedBombs plugin;
	public static void init(AdvancedBombs p) {
		plugin = p;
	}

	public static void Action(Player radiusPlayer, String bomb) {
		if(plugin.getConfig().getBoolean(bomb+".Actions.Damage.Enabled")){
			int amount = plugin.getConfig().getInt(bomb+".Actions.Damage.Amount");
			radiusPlayer.damage(amount);
		}
	}
}
