package org.black_ixx.advancedBombs.listeners;

import org.black_ixx.advancedBombs.actions.ActionAll;
import org.black_ixx.advancedBombs.storage.StoreYAML;
import org.bukkit.Location;

public class TimeBombRunnable implements Runnable {

    private final Location loc;
    private final String bomb;
    private final boolean allowDefuse;

    public TimeBombRunnable(Location placeLoc, String bombe, boolean allowDefuse) {
        this.loc = placeLoc;
        this.bomb = bombe;
        this.allowDefuse = allowDefuse;
    }

    @Override
    public void run() {

        // With defusing allowed, an entry missing at fire time means the bomb was removed, so nothing
        // happens. Without it the bomb was never stored, and nothing stored there is touched.
        if (allowDefuse && StoreYAML.getBomb(loc) == null) {
            return;
        }

        // The entry is removed before the action so this location cannot fire twice.
        if (allowDefuse) {
            StoreYAML.removeBomb(loc);
        }
        ActionAll.All(loc, bomb);
    }
}
