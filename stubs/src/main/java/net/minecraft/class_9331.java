// Stand-in for the game's data component type: a key of a stack's components.
package net.minecraft;

public final class class_9331<T> {
}
