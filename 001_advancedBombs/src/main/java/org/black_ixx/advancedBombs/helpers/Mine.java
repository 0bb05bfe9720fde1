/*
 * Places a mine by storing the bomb name at the block above the clicked one. The move listener
 * fires it when a player steps onto that spot.
 */
package org.black_ixx.advancedBombs.helpers;

import org.black_ixx.advancedBombs.storage.StoreYAML;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.event.Event;
import org.bukkit.event.player.PlayerInteractEvent;

public class Mine {
    public static void create(String bomb, Event event) {
        Block block = ((PlayerInteractEvent) event).getClickedBlock();
        Location loc = block.getLocation();
        loc.setY(loc.getY() + 1);
        StoreYAML.placeBomb(loc, bomb);
    }
}
