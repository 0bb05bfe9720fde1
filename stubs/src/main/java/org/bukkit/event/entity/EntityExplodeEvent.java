// Stand-in for Bukkit's EntityExplodeEvent: an explosion and the blocks it is about to break.
package org.bukkit.event.entity;

import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

/**
 * Not cancellable here, unlike Bukkit's.
 */
public class EntityExplodeEvent extends Event {
	private final Entity entity;
	private final List<Block> blocks;

	public EntityExplodeEvent(Entity entity, List<Block> blocks) {
		this.entity = entity;
		this.blocks = blocks;
	}

	/** Null for an explosion that no entity caused. */
	public Entity getEntity() {
		return entity;
	}

	/** The blocks that break; listeners may remove some or all. */
	public List<Block> blockList() {
		return blocks;
	}
}
