/*
 * Handles /advb end. A player with AdvancedBombs.End is taken out of place mode by removing their
 * name from the shared set, or is told they were not in it.
 */
package org.black_ixx.advancedBombs.commands;

import org.black_ixx.advancedBombs.helpers.Strings;
import org.bukkit.entity.Player;

public class CommandEnd {
	

	public static void Command(Player p, String[] args) {
		if(p.hasPermission("AdvancedBombs.End")){
		if(Strings.placeMode.contains(p.getName())) {
			Strings.placeMode.remove(p.getName());

			p.sendMessage(Strings.Tag()+"Stopped the Bomb-Add-Mode");
		}
		else {
			p.sendMessage(Strings.Tag()+"You are not in Add-Mode");
		}
		
		return;
		}
		
		p.sendMessage(Strings.noPermissions());	
	}
}
