/*
 * Lifts one player in range by teleporting them to their own position raised by the configured
 * Height, keeping x, z and facing; a negative Height moves them down.
 */
package org.black_ixx.advancedBombs.actions;

import org.black_ixx.advancedBombs.AdvancedBombs;
import org.bukkit.Location;
import org.bukkit.entity.Player;

public class SkyLaunch {

	private static AdvancedBombs plugin;
	public static void init(AdvancedBombs p) {
		plugin = p;
	}


	public static void Action(Player radiusPlayer, String bomb) {
		if(plugin.getConfig().getBoolean(bomb+".Actions.SkyLaunch.Enabled")){
			int hoehe = plugin.getConfig().getInt(bomb+".Actions.SkyLaunch.Height");
			Location rpL = radiusPlayer.getLocation();
			rpL.setY(rpL.getY()+hoehe);
			
			radiusPlayer.teleport(rpL);
		}
	}
}
