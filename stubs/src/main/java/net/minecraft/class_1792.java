// Stand-in for the game's item, with its settings and tooltip context: what the mod overrides and calls.
package net.minecraft;

import java.util.function.Consumer;

public class class_1792 {
	public final class_1793 settings;

	public class_1792(class_1793 settings) {
		this.settings = settings;
	}

	public String translationKey() {
		return settings.key == null ? "block.minecraft.air" : "item." + settings.key.id().namespace() + "." + settings.key.id().path();
	}

	@Override
	public String toString() {
		return settings.key == null ? "minecraft:air" : settings.key.id().toString();
	}

	/**
	 * Always false here; in the game an enchanted stack glints.
	 */
	public boolean method_7886(class_1799 stack) {
		return false;
	}

	public class_1799 method_7854() {
		return new class_1799(this);
	}

	public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
		return class_1269.field_5811;
	}

	public void method_7888(class_1799 stack, class_3218 world, class_1297 entity, class_1304 slot) {
	}

	public boolean method_58405(class_1799 stack, class_2680 state) {
		return false;
	}

	public float method_58404(class_1799 stack, class_2680 state) {
		return 1.0f;
	}

	public void method_67187(class_1799 stack, class_9635 context, class_10712 displayComponent, Consumer<class_2561> textConsumer, class_1836 type) {
	}

	public interface class_9635 {
	}

	public static class class_1793 {
		public int maxCount = 64;
		public class_5321<class_1792> key;
		public class_9886 toolMaterial;
		public float attackDamage;
		public float attackSpeed;

		public class_1793 method_7889(int maxCount) {
			this.maxCount = maxCount;
			return this;
		}

		public class_1793 method_63686(class_5321<class_1792> key) {
			this.key = key;
			return this;
		}

		/**
		 * Only stores the numbers; the game's sword settings turn them into attribute modifiers
		 * that add the material's bonus.
		 */
		public class_1793 method_66330(class_9886 material, float attackDamage, float attackSpeed) {
			this.toolMaterial = material;
			this.attackDamage = attackDamage;
			this.attackSpeed = attackSpeed;
			return this;
		}
	}
}
