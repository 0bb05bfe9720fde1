/*
 * Empties the block list of explosions that have no entity, so they break no blocks. This happens
 * only while both the Now.NoLandDamage config flag and the static blockdamage switch are on.
 */
package org.black_ixx.advancedBombs.listeners;

import org.black_ixx.advancedBombs.AdvancedBombs;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityExplodeEvent;

public class LandDamageListener implements Listener {
    private AdvancedBombs plugin;

    public LandDamageListener(AdvancedBombs plugin) {
        this.plugin = plugin;
    }

    public static boolean blockdamage = false;

    @EventHandler
    public void onEntityExplode(EntityExplodeEvent event) {
        if (!(plugin.getConfig().getBoolean("Now.NoLandDamage"))) {
            return;
        }
        if (!blockdamage) {
            return;
        }
        if (event.getEntity() != null) {
            return;
        }
        event.blockList().clear();
    }
}
