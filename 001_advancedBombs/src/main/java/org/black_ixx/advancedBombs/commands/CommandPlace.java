/*
 * Handles /advb place <name>. It checks the per-bomb permission and, when the setting is on, a
 * per-world permission, then confirms the bomb exists. It then puts the player in place mode and
 * stores which bomb they will place.
 */
package org.black_ixx.advancedBombs.commands;

import org.black_ixx.advancedBombs.AdvancedBombs;
import org.black_ixx.advancedBombs.helpers.Strings;
import org.black_ixx.advancedBombs.storage.StoreYAML;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class CommandPlace {

	private static AdvancedBombs plugin;
	public static void init(AdvancedBombs p) {
		plugin = p;
	}

	public static void Command(final Player p, String[] args) {
		
		// args[0] is the subcommand, so a length of 1 means no bomb name was given.
		if(args.length == 1) {
			p.sendMessage(Strings.Tag()+"/advB place <name>");	
			return;
		}
		
		String name=args[1];
		
		
		if(p.hasPermission("AdvancedBombs.Place."+name)) {
			
			
			//World permissions
			if(plugin.getConfig().getBoolean("Settings.UseWorldPermissions")) {
				if(!p.hasPermission("AdvancedBombs.World."+p.getWorld().getName())) {
					p.sendMessage(ChatColor.GRAY+"[AdvancedBombs] "+ChatColor.RED+"You are not allowed to place bombs here!");
					return;
				}
			
			}
			
			
			// A bomb counts as defined only when its Type key has a value in the config.
			if(plugin.getConfig().getString(name+".Type") != null) {
						
			// The place-mode entry and the chosen bomb are both keyed by the player's name.
			Strings.placeMode.add(p.getName());
			StoreYAML.set("Now.PlayerBomb."+p.getName(),name);
				
				p.sendMessage(Strings.Tag()+"Now you can place "+ChatColor.GREEN+name);
			
			
			}
			else {
				p.sendMessage(ChatColor.GRAY+"[AdvancedBombs] "+ChatColor.RED+"The bomb "+ChatColor.BLUE+name+ChatColor.RED+" does not exist");
			}
		}
		else
			p.sendMessage(Strings.noPermissions());
		
	}
	
	

}
