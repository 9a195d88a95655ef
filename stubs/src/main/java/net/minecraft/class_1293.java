// Stand-in for the game's status effect instance.
package net.minecraft;

public final class class_1293 {
	final class_1294 effect;
	private final int duration;
	private final int amplifier;

	/**
	 * Drops the ambient and particle flags, which the game's effect instance keeps.
	 */
	public class_1293(class_1294 effect, int duration, int amplifier, boolean ambient, boolean showParticles) {
		this.effect = effect;
		this.duration = duration;
		this.amplifier = amplifier;
	}

	@Override
	public String toString() {
		return effect + " level " + (amplifier + 1) + " for " + duration + " ticks";
	}
}
