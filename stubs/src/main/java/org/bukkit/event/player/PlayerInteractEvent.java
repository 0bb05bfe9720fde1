// Stand-in for Bukkit's PlayerInteractEvent: a player's click with what is in hand.
package org.bukkit.event.player;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;

public class PlayerInteractEvent extends PlayerEvent {
	private final Action action;
	private final Material item;
	private final Block clicked;
	private boolean cancelled;

	public PlayerInteractEvent(Player player, Action action, Material item, Block clicked) {
		super(player);
		this.action = action;
		this.item = item;
		this.clicked = clicked;
	}

	public Action getAction() {
		return action;
	}

	/** AIR for an empty hand. */
	public Material getMaterial() {
		return item == null ? Material.AIR : item;
	}

	public Block getClickedBlock() {
		return clicked;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	/**
	 * Only sets a flag here; Bukkit's setCancelled also sets the use of the clicked block and of
	 * the item in hand to DENY.
	 */
	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
