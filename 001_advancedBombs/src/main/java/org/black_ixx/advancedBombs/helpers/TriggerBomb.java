/*
 * Arms a trigger bomb for a player by recording, under the player's name, the bomb name and the
 * block above the clicked one. TriggerBombExplosion reads this record on a later right-click in
 * air. Each player has a single pending name, so placing another bomb overwrites it.
 */
package org.black_ixx.advancedBombs.helpers;

import org.black_ixx.advancedBombs.AdvancedBombs;
import org.black_ixx.advancedBombs.storage.StoreYAML;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.player.PlayerInteractEvent;

public class TriggerBomb {
    private static AdvancedBombs plugin;

    public static void init(AdvancedBombs p) {
        plugin = p;
    }

    public static void create(Player p, String bomb, Event event){
        StoreYAML.set("Now.TriggerBomb." + p.getName(), bomb);

        Block block = ((PlayerInteractEvent) event).getClickedBlock();
        Location loc = block.getLocation();
        loc.setY(loc.getY() + 1);


        StoreYAML.set("Now.TriggerBomb2." + p.getName() + "." + bomb + ".X", loc.getBlockX());
        StoreYAML.set("Now.TriggerBomb2." + p.getName() + "." + bomb + ".Y", loc.getBlockY());
        StoreYAML.set("Now.TriggerBomb2." + p.getName() + "." + bomb + ".Z", loc.getBlockZ());
        StoreYAML.set("Now.TriggerBomb2." + p.getName() + "." + bomb + ".World", loc.getWorld().getName());
        // With defusing on, the bomb is also stored at its location so the remove tool can clear
        // it, and removeLastTriggerBomb runs before placeTriggerBomb records this location.
        if (plugin.getConfig().getBoolean("Settings.AllowDefuse")) {
            StoreYAML.placeBomb(loc, bomb);
            StoreYAML.removeLastTriggerBomb(p);
            StoreYAML.placeTriggerBomb(p, loc);

        }
    }
}
