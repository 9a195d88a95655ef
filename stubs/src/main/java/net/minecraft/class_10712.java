// Stand-in for the game's tooltip display component.
package net.minecraft;

public final class class_10712 {
}
