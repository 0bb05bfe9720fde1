package org.black_ixx.advancedBombs.listeners;

import org.black_ixx.advancedBombs.actions.ActionAll;
import org.black_ixx.advancedBombs.storage.StoreYAML;
import org.bukkit.Location;

public class TimeBombRunnable implements Runnable {

    private final Location loc;
    private final String bomb;

    public TimeBombRunnable(Location placeLoc, String bombe) {
        this.loc = placeLoc;
        this.bomb = bombe;
    }

    @Override
    public void run() {

        // An entry missing at fire time means the bomb was removed, so nothing happens.
        if (StoreYAML.getBomb(loc) == null) {
            return;
        }

        // The entry is removed before the action so this location cannot fire twice.
        StoreYAML.removeBomb(loc);
        ActionAll.All(loc, bomb);
    }
}
