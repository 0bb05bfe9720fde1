/*
 * Handles /advb clear. With AdvancedBombs.Clear it removes the stored bombs and empties the
 * place-mode set, so every player leaves add mode.
 */
package org.black_ixx.advancedBombs.commands;

import org.black_ixx.advancedBombs.helpers.Strings;
import org.black_ixx.advancedBombs.storage.StoreYAML;
import org.bukkit.entity.Player;

public class CommandClear {

	public static void Command(Player p, String[] args) {
		if(p.hasPermission("AdvancedBombs.Clear")){
			StoreYAML.removeBombs();

			p.sendMessage(Strings.Tag()+"The bombs were removed!");

			Strings.placeMode.clear();

			return;
		}
		p.sendMessage(Strings.noPermissions());
		
	}
}
