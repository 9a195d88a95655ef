// Stand-in for the game's living entity: health, effects, swing progress and death.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_1309 extends class_1297 {
	public float field_6251;
	public float health = 20;
	private final Map<class_1294, class_1293> effects = new LinkedHashMap<>();

	public class_1309(class_1299 type, class_1937 world) {
		super(type, world);
	}

	public boolean method_6092(class_1293 effect) {
		effects.put(effect.effect, effect);
		System.out.println("effect added: " + effect);
		return true;
	}

	public boolean method_6016(class_1294 effect) {
		if (effects.remove(effect) == null) {
			return false;
		}
		System.out.println("effect removed: " + effect);
		return true;
	}

	public void method_6025(float amount) {
		health = Math.min(20, health + amount);
		System.out.println("healed " + amount + ", health " + health);
	}

	/**
	 * Only prints; the game's death handling also drops loot.
	 */
	public void method_6078(class_1282 source) {
		System.out.println(method_5864().id() + " died");
	}
}
