/*
 * Gives one player in range the bomb's potion effect, looked up by its effect type name, when the
 * Potion action is enabled.
 */
package org.black_ixx.advancedBombs.actions;

import org.black_ixx.advancedBombs.AdvancedBombs;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Potion {

	private static AdvancedBombs plugin;
	public static void init(AdvancedBombs p) {
		plugin = p;
	}

	public static void Action(Player radiusPlayer, String bomb) {
		if(plugin.getConfig().getBoolean(bomb+".Actions.Potion.Enabled")){
			String type = plugin.getConfig().getString(bomb+".Actions.Potion.Type");
			
			int time = plugin.getConfig().getInt(bomb+".Actions.Potion.Time");
			
			// Duration is Time seconds times 20 ticks, so 10 gives 200. Amplifier 1 is the
			// effect's second level.
			PotionEffect effect = new PotionEffect(PotionEffectType.getByName(type), 20 * time, 1);
			radiusPlayer.addPotionEffect(effect);
		}
	}
}
