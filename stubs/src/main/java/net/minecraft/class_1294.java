// Stand-in for the game's status effects: the four the wand applies.
package net.minecraft;

public enum class_1294 {
	field_5914("health_boost"), field_5904("speed"), field_5917("haste"), field_5910("strength");

	private final String name;

	class_1294(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
