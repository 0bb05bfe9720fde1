/*
 * Fires mines when a player with the trigger permission moves onto a stored mine location. The
 * player's last triggering location key is remembered, so standing on a re-usable mine does not
 * fire it on every move. Moving to a spot with no bomb clears that memory. Mines not marked
 * re-usable are removed from storage before their actions run.
 */
package org.black_ixx.advancedBombs.listeners;

import java.util.HashMap;

import org.black_ixx.advancedBombs.AdvancedBombs;
import org.black_ixx.advancedBombs.actions.ActionAll;
import org.black_ixx.advancedBombs.storage.StoreYAML;
import org.bukkit.Location;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class PlayerMoveListener implements Listener {
    private AdvancedBombs plugin;

    public PlayerMoveListener(AdvancedBombs plugin) {
        this.plugin = plugin;
    }

    public HashMap<String, String> playerCoordinates = new HashMap<String, String>();

    @EventHandler
    public void onMove(PlayerMoveEvent event) {
        Location loc = event.getTo();
        // The memory is reset before the cancel check, so even a cancelled move off a bomb clears
        // it.
        if (StoreYAML.getBomb(loc) == null) {
            playerCoordinates.put(event.getPlayer().getName(), null);
            return;
        }
        if (event.isCancelled()) {
            return;
        }
        if (!event.getPlayer().hasPermission("AdvancedBombs.TriggerMine")) {
            return;
        }
        if (playerCoordinates.get(event.getPlayer().getName()) != null) {
            if (playerCoordinates.get(event.getPlayer().getName()).equals(StoreYAML.key(loc))) {
                return;
            }
        }
        String mine = StoreYAML.getBomb(loc);

        // Time bombs and trigger bombs stored at the same spot are ignored here. Only a Type of
        // mine, in any case, fires.
        if (!plugin.getConfig().getString(mine + ".Type").equalsIgnoreCase("mine")) {
            return;
        }

        playerCoordinates.put(event.getPlayer().getName(), StoreYAML.key(loc));

        if (plugin.getConfig().getBoolean(mine + ".Re-usable") == false) {
            StoreYAML.removeBomb(loc);
        }

        ActionAll.All(loc, mine);


    }
}
