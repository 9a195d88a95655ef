// Stand-in for the game's text formatting: the colours and styles the mod uses.
package net.minecraft;

public enum class_124 {
	field_1064("dark_purple"), field_1065("gold"), field_1080("gray"), field_1063("dark_gray"), field_1060("green"), field_1075("aqua"),
	field_1061("red"), field_1076("light_purple"), field_1054("yellow"), field_1067("bold"), field_1056("italic");

	private final String name;

	class_124(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
