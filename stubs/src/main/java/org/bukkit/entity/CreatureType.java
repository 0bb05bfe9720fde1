// Stand-in for Bukkit's CreatureType: creatures by their legacy numeric id.
package org.bukkit.entity;

public enum CreatureType {
	CREEPER(50), SKELETON(51), SPIDER(52), ZOMBIE(54);

	private final int id;

	CreatureType(int id) {
		this.id = id;
	}

	/** Null for an id not listed here. */
	public static CreatureType fromId(int id) {
		for (CreatureType type : values()) {
			if (type.id == id) {
				return type;
			}
		}
		return null;
	}
}
