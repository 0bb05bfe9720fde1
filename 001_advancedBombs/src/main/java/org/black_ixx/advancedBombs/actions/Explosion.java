/*
 * Creates an explosion with the configured radius at the bomb's location when the bomb enables it,
 * and records in the config whether this explosion may damage land.
 */
package org.black_ixx.advancedBombs.actions;

import org.black_ixx.advancedBombs.AdvancedBombs;
import org.black_ixx.advancedBombs.listeners.LandDamageListener;
import org.bukkit.Location;

public class Explosion {

	private static AdvancedBombs plugin;
	public static void init(AdvancedBombs p) {
		plugin = p;
	}


	public static void Action(Location loc, String bomb) {
		
		if(plugin.getConfig().getBoolean(bomb+".Actions.Explosion.Enabled")){
			int boomRadius = plugin.getConfig().getInt(bomb+".Actions.Explosion.Radius");
			Boolean landDamage = plugin.getConfig().getBoolean(bomb+".Actions.Explosion.LandDamage");
			
			// Now.NoLandDamage stores the inverse of the bomb's LandDamage setting, so LandDamage
			// true writes false.
			if(landDamage) {
				plugin.getConfig().set("Now.NoLandDamage", false);
			}
			else {
				plugin.getConfig().set("Now.NoLandDamage", true);
			}
			
			// The flag is true only while createExplosion runs, so it is set for exactly this
			// explosion.
			LandDamageListener.blockdamage = true;
			loc.getWorld().createExplosion(loc, boomRadius);
			
			
			
			LandDamageListener.blockdamage = false;
			
	
}
		
	}
}
