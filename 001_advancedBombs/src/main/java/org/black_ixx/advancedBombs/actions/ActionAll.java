/*
 * Fires every configured effect of the named bomb at a location. The explosion and mob spawn
 * happen once at the spot. Then each online player in the same world within the bomb's Radius gets
 * the per-player actions in a fixed order.
 */
package org.black_ixx.advancedBombs.actions;

import org.black_ixx.advancedBombs.AdvancedBombs;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;

public class ActionAll {

	private static AdvancedBombs plugin;
	public static void init(AdvancedBombs p) {
		plugin = p;
	}


	public static void All(Location loc, String bomb) {
		Explosion.Action(loc, bomb); Mobspawn.Action(loc, bomb);

    	
		
		for (Player radiusPlayer : Bukkit.getOnlinePlayers()) {
			if(loc.getWorld().equals(radiusPlayer.getLocation().getWorld())) {
			int radius = plugin.getConfig().getInt(bomb+".Radius");
			
			// The world check above must come first, because Bukkit cannot measure distance
			// between locations in different worlds.
			if(loc.distance(radiusPlayer.getLocation()) <= radius) {
				Cmd.Action(radiusPlayer, bomb);
				Msg.Action(radiusPlayer, bomb);
				Strike.Action(radiusPlayer, bomb);
				SkyLaunch.Action(radiusPlayer, bomb);		
				Damage.Action(radiusPlayer, bomb);		
				Potion.Action(radiusPlayer, bomb);
				Fire.Action(radiusPlayer, bomb);
			}
		}
		
	       
        }
        
	

		
		
	}
}
