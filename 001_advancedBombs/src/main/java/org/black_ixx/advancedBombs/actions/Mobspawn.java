/*
 * Spawns the bomb's configured Amount of creatures, of the type given by the numeric MobTypeID, at
 * the bomb's location, one spawn per loop pass; an Amount of zero or less spawns none.
 */
package org.black_ixx.advancedBombs.actions;

import org.black_ixx.advancedBombs.AdvancedBombs;
import org.bukkit.Location;
import org.bukkit.entity.CreatureType;

public class Mobspawn {

	private static AdvancedBombs plugin;
	public static void init(AdvancedBombs p) {
		plugin = p;
	}

	public static void Action(Location loc, String bomb) {
		if(!plugin.getConfig().getBoolean(bomb+".Mobspawn.Enabled"))
			return;
		int mobID = plugin.getConfig().getInt(bomb+".Mobspawn.MobTypeID");
		int mobAmount = plugin.getConfig().getInt(bomb+".Mobspawn.Amount");
		for(int i = 0; i<mobAmount; i++) {
			loc.getWorld().spawnCreature(loc, CreatureType.fromId(mobID));
		}
	}
}
