// Stand-in for the game's entity: position, type, world and where it looks.
package net.minecraft;

public class class_1297 {
	private final class_1299 type;
	private final class_1937 world;
	public double x = 0.5;
	public double y = 64;
	public double z = 0.5;
	public class_243 look = new class_243(0, 0, 1);

	public class_1297(class_1299 type, class_1937 world) {
		this.type = type;
		this.world = world;
	}

	public double method_23317() {
		return x;
	}

	public double method_23318() {
		return y;
	}

	public double method_23321() {
		return z;
	}

	public class_1299 method_5864() {
		return type;
	}

	public class_1937 method_37908() {
		return world;
	}

	public class_243 method_33571() {
		return new class_243(x, y + 1.62, z);
	}

	/**
	 * Ignores tickDelta; the game interpolates between the last and current rotation.
	 */
	public class_243 method_5828(float tickDelta) {
		return look;
	}
}
