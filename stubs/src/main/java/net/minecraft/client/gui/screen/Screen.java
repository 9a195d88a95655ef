// Stand-in for the game's screen: whether shift is held, as the console's tooltip command sets it.
package net.minecraft.client.gui.screen;

public class Screen {
	public static boolean shiftDown;

	public static boolean hasShiftDown() {
		return shiftDown;
	}
}
