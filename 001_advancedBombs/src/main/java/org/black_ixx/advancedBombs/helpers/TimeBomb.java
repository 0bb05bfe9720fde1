/*
 * Starts a time bomb by reading its delay in seconds and scheduling a TimeBombRunnable on the
 * server's main thread. When defusing is on, the bomb is also stored so the remove tool can find
 * it. init must be called before create.
 */
package org.black_ixx.advancedBombs.helpers;

import org.black_ixx.advancedBombs.AdvancedBombs;
import org.black_ixx.advancedBombs.listeners.TimeBombRunnable;
import org.black_ixx.advancedBombs.storage.StoreYAML;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.event.Event;
import org.bukkit.event.player.PlayerInteractEvent;

public class TimeBomb {
    private static AdvancedBombs plugin;

    public static void init(AdvancedBombs p) {
        plugin = p;
    }

    public static void create(String bomb, Event event) {
        int time = plugin.getConfig().getInt(bomb + ".TimeBombTime");
        Block block = ((PlayerInteractEvent) event).getClickedBlock();
        Location loc = block.getLocation();
        loc.setY(loc.getY() + 1);


        if (plugin.getConfig().getBoolean("Settings.AllowDefuse")) {
            StoreYAML.placeBomb(loc, bomb);

        }

        // Seconds become ticks at 20 per second, so a TimeBombTime of 5 fires after 100 ticks.
        plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new TimeBombRunnable(loc, bomb, plugin.getConfig().getBoolean("Settings.AllowDefuse")), (time * 20L));
    }


}
