// Stand-in for Bukkit's PotionEffectType: effect kinds looked up by name.
package org.bukkit.potion;

public enum PotionEffectType {
	SPEED, JUMP, BLINDNESS, POISON;

	/** Null for an unknown name. */
	public static PotionEffectType getByName(String name) {
		for (PotionEffectType type : values()) {
			if (type.name().equalsIgnoreCase(name)) {
				return type;
			}
		}
		return null;
	}
}
