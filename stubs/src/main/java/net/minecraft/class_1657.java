// Stand-in for the game's player: messages, an inventory whose slot 0 is the main hand, and its tick.
package net.minecraft;

public class class_1657 extends class_1309 {
	private final class_1661 inventory = new class_1661();

	public class_1657(class_1937 world) {
		super(new class_1299("player"), world);
	}

	public void method_7353(class_2561 message, boolean overlay) {
		System.out.println("message: " + message);
	}

	public class_1661 method_31548() {
		return inventory;
	}

	public class_1799 method_5998(class_1268 hand) {
		return inventory.method_5438(0);
	}

	/** Ticks each inventory stack on the server world; slot 0 is the main hand. */
	public void method_5773() {
		for (int i = 0; i < inventory.method_5439(); i++) {
			class_1799 stack = inventory.method_5438(i);
			stack.method_7909().method_7888(stack, (class_3218) method_37908(), this, i == 0 ? class_1304.field_6173 : null);
		}
	}
}
