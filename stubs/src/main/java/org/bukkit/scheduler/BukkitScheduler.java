// Stand-in for Bukkit's scheduler: delayed tasks run as the host advances the server's ticks.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
	private long tick;
	private final Map<Runnable, Long> due = new LinkedHashMap<Runnable, Long>();

	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		due.put(task, tick + delay);
		// Ids here can repeat, unlike Bukkit's unique task ids.
		return due.size();
	}

	/** The host's part: ticks pass, 20 a second, and each task runs on its tick. */
	public void advance(long ticks) {
		for (long end = tick + ticks; tick < end;) {
			tick++;
			List<Runnable> now = new ArrayList<Runnable>();
			for (Map.Entry<Runnable, Long> entry : due.entrySet()) {
				if (entry.getValue() <= tick) {
					now.add(entry.getKey());
				}
			}
			for (Runnable task : now) {
				due.remove(task);
				task.run();
			}
		}
	}
}
