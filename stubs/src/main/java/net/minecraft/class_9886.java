// Stand-in for the game's tool material: the one the wand is made of.
package net.minecraft;

public final class class_9886 {
	public static final class_9886 field_52590 = new class_9886();
}
