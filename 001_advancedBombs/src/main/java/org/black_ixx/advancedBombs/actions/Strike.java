/*
 * Strikes lightning at one player's current position when the bomb's Strike value is true; this
 * key is a plain boolean with no Enabled subkey.
 */
package org.black_ixx.advancedBombs.actions;

import org.black_ixx.advancedBombs.AdvancedBombs;
import org.bukkit.entity.Player;

public class Strike {

	private static AdvancedBombs plugin;

	public static void init(AdvancedBombs p) {
		plugin = p;
	}

	public static void Action(Player radiusPlayer, String bomb) {
		if(plugin.getConfig().getBoolean(bomb+".Actions.Strike")){
			radiusPlayer.getWorld().strikeLightning(radiusPlayer.getLocation());
		}
			

	}

}
