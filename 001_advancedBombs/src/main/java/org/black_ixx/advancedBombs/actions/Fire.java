/*
 * Sets one player in range on fire for the bomb's configured Time in seconds, converted to ticks
 * at 20 per second, so 5 becomes 100 ticks.
 */
package org.black_ixx.advancedBombs.actions;

import org.black_ixx.advancedBombs.AdvancedBombs;
import org.bukkit.entity.Player;

public class Fire {

	private static AdvancedBombs plugin;
	public static void init(AdvancedBombs p) {
		plugin = p;
	}

	public static void Action(Player radiusPlayer, String bomb) {
		if(plugin.getConfig().getBoolean(bomb+".Actions.Fire.Enabled")){
			int time = plugin.getConfig().getInt(bomb+".Actions.Fire.Time");
			radiusPlayer.setFireTicks(time*20);
		}
	}
}
