/*
 * Sets off a time bomb when the scheduler runs it after its delay, passing the stored location and
 * bomb name to ActionAll.All.
 */
package org.black_ixx.advancedBombs.listeners;

import org.black_ixx.advancedBombs.AdvancedBombs;
import org.black_ixx.advancedBombs.actions.ActionAll;
import org.bukkit.Location;

public class TimeBombRunnable implements Runnable {

	private final Location loc;
	private final String bomb;

	public TimeBombRunnable(String pname, Location placeLoc, String bombe, AdvancedBombs plugin) {
		loc = placeLoc;
		bomb = bombe;
	}

	@Override
	public void run() {
		ActionAll.All(loc, bomb);
	}
}
