/*
 * Routes the advb command from players, by its first argument in any case, to the place, end or
 * clear handler. A console sender gets a printed notice instead.
 */
package org.black_ixx.advancedBombs.commands;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commander implements CommandExecutor {
 

	
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if(sender instanceof Player){
		Player p = (Player)sender;
		if (cmd.getName().equalsIgnoreCase("advb")) {
			if(args.length>0) {
				if(args[0].equalsIgnoreCase("place")){
					CommandPlace.Command(p, args);
				return true;
				}
				else if(args[0].equalsIgnoreCase("end")) {
					CommandEnd.Command(p, args);
					return true;
				}
				else if(args[0].equalsIgnoreCase("clear")) {
					CommandClear.Command(p, args);
					return true;
				}
			}
			else {
				p.sendMessage(ChatColor.GRAY+"[AdvancedBombs] "+ChatColor.BLUE+"/advB <place/clear/end>");			
			}
		}
		
		}
		else {
			System.out.print("[AdvancedBombs] The command is only for players");
		}
		// Returning false for an unknown subcommand, an empty argument list or a console sender
		// lets Bukkit show the command's usage text.
		return false;
	
	}
}
