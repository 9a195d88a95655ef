// Stand-in for the game's sound categories: the two the wand uses.
package net.minecraft;

public final class class_3419 {
	public static final String field_15248 = "players";
	public static final String field_15245 = "blocks";
}
