// Stand-in for the game's world: time, blocks (unset = air), a random, sounds, block breaking and raycasts.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class class_1937 {
	public boolean field_9236;
	public final class_5819 field_9229 = new class_5819();
	public long time;
	private final Map<class_2338, class_2680> blocks = new HashMap<>();

	public long method_8510() {
		return time;
	}

	public class_2680 method_8320(class_2338 pos) {
		return blocks.getOrDefault(pos, class_2680.AIR);
	}

	public void setBlock(class_2338 pos, class_2680 state) {
		if (state.method_26215()) {
			blocks.remove(pos);
		} else {
			blocks.put(pos, state);
		}
	}

	/**
	 * Prints only; the game also spawns the drops and plays the break effects.
	 */
	public boolean method_8651(class_2338 pos, boolean drop, class_1297 breaker) {
		class_2680 state = method_8320(pos);
		if (state.method_26215()) {
			return false;
		}
		blocks.remove(pos);
		System.out.println("broke " + state + " at " + pos + (drop ? ", dropped " + state : ""));
		return true;
	}

	public void method_43128(class_1657 except, double x, double y, double z, String sound, String category, float volume, float pitch) {
		System.out.printf("sound %s (%s) at %.1f %.1f %.1f%n", sound, category, x, y, z);
	}

	public void method_8396(class_1657 except, class_2338 pos, String sound, String category, float volume, float pitch) {
		System.out.println("sound " + sound + " (" + category + ") at " + pos);
	}

	/** Steps along the segment; the first block that is not air is hit on the face the ray entered through. */
	public class_3965 method_17742(class_3959 context) {
		// Every block that is not air counts as a full cube, and the context's options other than
		// its two ends are ignored, unlike the game's raycast.
		class_243 step = context.end().method_1019(context.start().method_1021(-1)).method_1021(0.001);
		class_2338 last = class_2338.ofFloored(context.start());
		for (int i = 1; i <= 1000; i++) {
			class_2338 pos = class_2338.ofFloored(context.start().method_1019(step.method_1021(i)));
			if (pos.equals(last)) {
				continue;
			}
			if (!method_8320(pos).method_26215()) {
				class_2350 side = pos.x() != last.x() ? (pos.x() > last.x() ? class_2350.field_11039 : class_2350.field_11034)
						: pos.y() != last.y() ? (pos.y() > last.y() ? class_2350.field_11033 : class_2350.field_11036)
						: (pos.z() > last.z() ? class_2350.field_11043 : class_2350.field_11035);
				return new class_3965(class_239.class_240.field_1332, pos, side);
			}
			last = pos;
		}
		return new class_3965(class_239.class_240.field_1333, null, null);
	}

	/** Stand-in for the game's random source. */
	public static class class_5819 extends Random {
		public double method_43058() {
			return nextDouble();
		}
	}
}
