/*
 * Sets off mines when a player moves into a block listed under BombList for its world and
 * coordinates. playerCoordinates keeps, per player name, the mine key last triggered, and resets
 * it to null whenever the player stands on a block with no entry, so a mine fires once per visit.
 */
package org.black_ixx.advancedBombs.listeners;

import java.util.HashMap;

import org.black_ixx.advancedBombs.AdvancedBombs;
import org.black_ixx.advancedBombs.actions.ActionAll;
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
		if (plugin.getConfig().getString("BombList." + loc.getWorld().getName() + "." + loc.getBlockX() + "." + loc.getBlockY() + "." + loc.getBlockZ()) == null) {
			playerCoordinates.put(event.getPlayer().getName(), null);
			return;
		} else if (event.isCancelled()) {
			return;
		}
		if (!event.getPlayer().hasPermission("AdvancedBombs.TriggerMine")) {
			return;
		}
		// Moving inside the same block gives the same key, so this skip stops repeated firing
		// until the player leaves.
		if ((playerCoordinates.get(event.getPlayer().getName()) != null) && (playerCoordinates.get(event.getPlayer().getName()).equals("BombList." + loc.getWorld().getName() + "." + loc.getBlockX() + "." + loc.getBlockY() + "." + loc.getBlockZ()))) {
			return;
		}
		
		String mine = plugin.getConfig().getString("BombList." + loc.getWorld().getName() + "." + loc.getBlockX() + "." + loc.getBlockY() + "." + loc.getBlockZ());
		if (!plugin.getConfig().getString(mine + ".Type").equalsIgnoreCase("mine")) {
			return;
		}
		
		playerCoordinates.put(event.getPlayer().getName(), "BombList." + loc.getWorld().getName() + "." + loc.getBlockX() + "." + loc.getBlockY() + "." + loc.getBlockZ());
		
		
		// A mine not marked Re-usable is deleted and saved before it fires; a reusable one stays
		// and fires again on the next visit.
		if (!plugin.getConfig().getBoolean(mine + ".Re-usable")) {
			plugin.getConfig().set("BombList." + loc.getWorld().getName() + "." + loc.getBlockX() + "." + loc.getBlockY() + "." + loc.getBlockZ(), null);
			plugin.saveConfig();
		}
		
		ActionAll.All(loc, mine);
	}
	
}
