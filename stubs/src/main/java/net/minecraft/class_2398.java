// Stand-in for the game's particle types: the two the wand spawns.
package net.minecraft;

public final class class_2398 {
	public static final String field_11201 = "field_11201";
	public static final String field_11207 = "field_11207";
}
