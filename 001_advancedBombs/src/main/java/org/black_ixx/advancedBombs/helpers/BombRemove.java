/*
 * Handles a right-click with the remove tool. A player with either the remove or the defuse
 * permission who clicks under a stored bomb has that entry deleted and is told the bomb's name.
 * The event is cancelled on both paths once the permission check passes.
 */
package org.black_ixx.advancedBombs.helpers;

import org.black_ixx.advancedBombs.storage.StoreYAML;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.player.PlayerEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class BombRemove {
    public static void remove(Event event) {


        Player p = ((PlayerEvent) event).getPlayer();
        if (!p.hasPermission("AdvancedBombs.Remove") && !p.hasPermission("AdvancedBombs.Defuse")) {
            return;
        }
        Block block = ((PlayerInteractEvent) event).getClickedBlock();
        Location loc = block.getLocation();
        // Bombs are stored one block above the clicked block, as the placing helpers do, so
        // clicking a block at Y 64 looks up Y 65.
        loc.setY(loc.getY() + 1);

        if (StoreYAML.getBomb(loc) == null) {
            ((PlayerInteractEvent) event).setCancelled(true);
            return;
        }

        String bName = StoreYAML.getBomb(loc);
        StoreYAML.removeBomb(loc);
        p.sendMessage(ChatColor.GRAY + "[AdvancedBombs] " + ChatColor.BLUE + "Successfully defused the bomb " + ChatColor.GREEN + bName);



        ((PlayerInteractEvent) event).setCancelled(true);


    }

}
