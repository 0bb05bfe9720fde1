package org.black_ixx.advancedBombs.storage;

import java.io.File;
import java.io.IOException;

import org.black_ixx.advancedBombs.AdvancedBombs;
import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

/**
 * The plugin's own data in bombs.yml of its data folder: placed bombs under
 * "BombList.<world>.<x>.<y>.<z>", each player's chosen and armed bombs under "Now.". Every change
 * is saved at once, so all of it outlasts a restart.
 */
public class StoreYAML {

	private static File file;
	private static YamlConfiguration store;

	public static void init(AdvancedBombs p) {
		file = new File(p.getDataFolder(), "bombs.yml");
		// A missing bombs.yml loads as an empty store, so every lookup gives null or 0 until the
		// first set.
		store = YamlConfiguration.loadConfiguration(file);
	}

	public static void set(String path, Object value) {
		store.set(path, value);
		try {
			// The whole file is rewritten on every change. If saving fails, the change stays in
			// memory only and is gone after a restart.
			store.save(file);
		} catch (IOException e) {
			System.out.println("[AdvancedBombs] Could not save bombs.yml: " + e.getMessage());
		}
	}

	public static String getString(String path) {
		return store.getString(path);
	}

	public static int getInt(String path) {
		// A missing path gives 0.
		return store.getInt(path);
	}

	// A bomb's key in BombList; PlayerMoveListener keeps it as its memo too.
	public static String key(Location loc) {
		return "BombList." + loc.getWorld().getName() + "." + loc.getBlockX() + "." + loc.getBlockY() + "." + loc.getBlockZ();
	}

	// Who armed the trigger bomb that lies at a BombList key. Any bomb placed there ends that mark.
	private static String armedBy(String key) {
		// For example, BombList.world.3.1.0 becomes Now.ArmedTriggerBomb.world.3.1.0.
		return key.replace("BombList.", "Now.ArmedTriggerBomb.");
	}

	public static void placeBomb(Location loc, String bomb) {
		set(key(loc), bomb);
		set(armedBy(key(loc)), null);
	}

	public static String getBomb(Location loc) {
		return getString(key(loc));
	}

	public static void removeBomb(Location loc) {
		set(key(loc), null);
	}

	public static void removeBombs() {
		set("BombList", null);
	}

	public static void placeTriggerBomb(Player p, Location loc) {
		set("Now.LastTriggerBomb." + p.getName(), key(loc));
		set(armedBy(key(loc)), p.getName());
	}

	// Only the player's earlier trigger bomb that still lies armed where it was placed is removed.
	public static void removeLastTriggerBomb(Player p) {
		String last = getString("Now.LastTriggerBomb." + p.getName());
		if (last != null) {
			// The mark may be gone because another bomb was placed there, or it may name someone
			// else. Then the block is left alone, but the memo is still dropped.
			if (p.getName().equals(getString(armedBy(last)))) {
				set(last, null);
			}
			set("Now.LastTriggerBomb." + p.getName(), null);
		}
	}
}
