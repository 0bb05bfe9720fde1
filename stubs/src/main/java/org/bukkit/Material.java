// Stand-in for Bukkit's Material: the legacy numeric ids that config.yml uses, and the host's ground block.
package org.bukkit;

public enum Material {
	AIR(0), STONE(1), TNT(46), BONE(352), DIODE(356);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	/** The host's lookup of an item by its legacy id; null for an id not listed here. */
	public static Material getMaterial(int id) {
		for (Material material : values()) {
			if (material.id == id) {
				return material;
			}
		}
		return null;
	}
}
