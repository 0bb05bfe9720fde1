// Stand-in for Bukkit's Player: a name, a place, health, fire, effects, the permissions the host
// granted and what the player was told. performCommand, interact and move are the host's part: a
// client typing, clicking and walking.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.potion.PotionEffect;

public class Player implements CommandSender, Entity {
	private final String name;
	private Location location;
	private double health = 20;
	private int fireTicks;
	private final List<PotionEffect> effects = new ArrayList<PotionEffect>();
	private final Set<String> permissions = new HashSet<String>();
	private final List<String> messages = new ArrayList<String>();

	public Player(String name, Location location) {
		this.name = name;
		this.location = location.clone();
	}

	public String getName() {
		return name;
	}

	/** A copy: callers change what they get back. */
	public Location getLocation() {
		return location.clone();
	}

	public World getWorld() {
		return location.getWorld();
	}

	public boolean teleport(Location to) {
		// No PlayerTeleportEvent is called here, unlike Bukkit.
		location = to.clone();
		return true;
	}

	/**
	 * Only names added here count, whereas Bukkit also grants permissions whose plugin.yml default
	 * allows them.
	 */
	public void addPermission(String permission) {
		permissions.add(permission);
	}

	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	/** Recorded and printed as the player reads it, without colour codes. */
	public void sendMessage(String message) {
		String text = message.replaceAll("\u00a7.", "");
		messages.add(text);
		System.out.println(name + " is told: " + text);
	}

	public List<String> getMessages() {
		return messages;
	}

	public void damage(double amount) {
		health = Math.max(0, health - amount);
	}

	public double getHealth() {
		return health;
	}

	public void setFireTicks(int ticks) {
		fireTicks = ticks;
	}

	public int getFireTicks() {
		return fireTicks;
	}

	public boolean addPotionEffect(PotionEffect effect) {
		effects.add(effect);
		return true;
	}

	public List<PotionEffect> getActivePotionEffects() {
		return effects;
	}

	public boolean performCommand(String line) {
		return Bukkit.getServer().dispatchCommand(this, line);
	}

	/** A click with the item in hand (null for an empty hand), on a block or in the air (null). */
	public PlayerInteractEvent interact(Action action, Material item, Block block) {
		PlayerInteractEvent event = new PlayerInteractEvent(this, action, item, block);
		Bukkit.getServer().getPluginManager().callEvent(event);
		return event;
	}

	/**
	 * The event is called while the player still stands at its start; then the player moves there
	 * unless it was cancelled or a listener teleported the player.
	 */
	public PlayerMoveEvent move(Location to) {
		Location before = location;
		PlayerMoveEvent event = new PlayerMoveEvent(this, before.clone(), to.clone());
		Bukkit.getServer().getPluginManager().callEvent(event);
		if (!event.isCancelled() && location == before) {
			location = event.getTo();
		}
		return event;
	}
}
