// Stand-in for the game's sound events: the two the wand plays.
package net.minecraft;

public final class class_3417 {
	public static final String field_15119 = "field_15119";
	public static final String field_15026 = "field_15026";
}
