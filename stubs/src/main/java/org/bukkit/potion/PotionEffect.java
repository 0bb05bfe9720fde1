// Stand-in for Bukkit's PotionEffect: a kind, a duration in ticks and an amplifier.
package org.bukkit.potion;

public class PotionEffect {
	private final PotionEffectType type;
	private final int duration;
	private final int amplifier;

	public PotionEffect(PotionEffectType type, int duration, int amplifier) {
		this.type = type;
		this.duration = duration;
		this.amplifier = amplifier;
	}

	public PotionEffectType getType() {
		return type;
	}

	public int getDuration() {
		return duration;
	}

	@Override
	public String toString() {
		return type + " for " + duration + " ticks, amplifier " + amplifier;
	}
}
