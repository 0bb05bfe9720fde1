/*
 * Detonates a player's pending trigger bomb when they right-click air holding the item whose id
 * matches that bomb's Trigger setting. It reads the name and coordinates that TriggerBomb recorded
 * and clears them, so each arming fires at most once. It then runs the bomb's actions at that
 * spot, unless defusing is on and the stored bomb is gone.
 */
package org.black_ixx.advancedBombs.helpers;

import org.black_ixx.advancedBombs.AdvancedBombs;
import org.black_ixx.advancedBombs.actions.ActionAll;
import org.black_ixx.advancedBombs.storage.StoreYAML;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.player.PlayerEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class TriggerBombExplosion {


    private static AdvancedBombs plugin;

    public static void init(AdvancedBombs p) {
        plugin = p;
    }

    public static void create(Event event) {

        Player p = ((PlayerEvent) event).getPlayer();


        if (StoreYAML.getString("Now.TriggerBomb." + p.getName()) != null) {
            String bomb = StoreYAML.getString("Now.TriggerBomb." + p.getName());


            // Any other item leaves the pending bomb armed for a later click.
            if (plugin.getConfig().getInt(bomb + ".Trigger") == ((PlayerInteractEvent) event).getMaterial().getId()) {
                StoreYAML.set("Now.TriggerBomb." + p.getName(), null);


                int X = StoreYAML.getInt("Now.TriggerBomb2." + p.getName() + "." + bomb + ".X");
                int Y = StoreYAML.getInt("Now.TriggerBomb2." + p.getName() + "." + bomb + ".Y");
                int Z = StoreYAML.getInt("Now.TriggerBomb2." + p.getName() + "." + bomb + ".Z");
                World w = plugin.getServer().getWorld(StoreYAML.getString("Now.TriggerBomb2." + p.getName() + "." + bomb + ".World"));

                // The coordinates are whole block numbers, the same values getBlockX, getBlockY
                // and getBlockZ gave when the bomb was placed, so the rebuilt location matches the
                // stored bomb's key.
                Location loc = new Location(w, X, Y, Z);


                // Clearing happens before the defuse check, so a defused bomb's record is dropped
                // as well.
                StoreYAML.set("Now.TriggerBomb2." + p.getName() + "." + bomb + ".X", null);
                StoreYAML.set("Now.TriggerBomb2." + p.getName() + "." + bomb + ".Y", null);
                StoreYAML.set("Now.TriggerBomb2." + p.getName() + "." + bomb + ".Z", null);
                StoreYAML.set("Now.TriggerBomb2." + p.getName() + "." + bomb + ".World", null);


                // With defusing allowed, no entry at the location means the remove tool took it. The
                // player is told instead of the bomb going off. Without it the bomb was never stored.
                boolean allowDefuse = plugin.getConfig().getBoolean("Settings.AllowDefuse");
                if (allowDefuse && StoreYAML.getBomb(loc) == null) {
                    p.sendMessage(ChatColor.GRAY + "[AdvancedBombs] " + ChatColor.BLUE + "The bomb was defused!");
                    return;
                }

                if (allowDefuse) {
                    StoreYAML.removeBomb(loc);
                }
                ActionAll.All(loc, bomb);


            }
        }
    }
}
