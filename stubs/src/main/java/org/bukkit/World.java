// Stand-in for Bukkit's World: blocks kept by position, explosions that break them, and a log of
// what it did (lightning, creatures), each printed as one line.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.CreatureType;
import org.bukkit.event.entity.EntityExplodeEvent;

public class World {
	private final String name;
	private final Map<String, Block> blocks = new HashMap<String, Block>();
	/** What this world did, one line each, in order. */
	public final List<String> happened = new ArrayList<String>();

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Block getBlockAt(int x, int y, int z) {
		String key = x + "," + y + "," + z;
		Block block = blocks.get(key);
		if (block == null) {
			block = new Block(this, x, y, z);
			blocks.put(key, block);
		}
		return block;
	}

	/** Non-air blocks within power of the location are offered to the listeners; those left in the list break. */
	public void createExplosion(Location loc, float power) {
		// Only blocks change here, unlike Bukkit, where entities near the explosion are hurt.
		List<Block> hit = new ArrayList<Block>();
		for (Block block : blocks.values()) {
			if (block.getType() != Material.AIR && block.getLocation().distance(loc) <= power) {
				hit.add(block);
			}
		}
		int inReach = hit.size();
		EntityExplodeEvent event = new EntityExplodeEvent(null, hit);
		Bukkit.getServer().getPluginManager().callEvent(event);
		for (Block block : event.blockList()) {
			block.setType(Material.AIR);
		}
		log("explosion of power " + power + " at " + loc + ": " + event.blockList().size() + " of " + inReach + " blocks in reach broken");
	}

	public void strikeLightning(Location loc) {
		log("lightning at " + loc);
	}

	public void spawnCreature(Location loc, CreatureType type) {
		log(type + " spawned at " + loc);
	}

	private void log(String line) {
		happened.add(line);
		System.out.println("[world " + name + "] " + line);
	}
}
