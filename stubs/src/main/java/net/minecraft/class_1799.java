// Stand-in for the game's item stack: an item and its data components.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps no count, unlike the game's item stack.
 */
public final class class_1799 {
	public static final class_1799 field_8037 = new class_1799(new class_1792(new class_1792.class_1793()));
	private final class_1792 item;
	private final Map<class_9331<?>, Object> components = new HashMap<>();

	public class_1799(class_1792 item) {
		this.item = item;
	}

	public class_1792 method_7909() {
		return item;
	}

	@SuppressWarnings("unchecked")
	public <T> T method_57379(class_9331<? super T> type, T value) {
		return (T) components.put(type, value);
	}

	@SuppressWarnings("unchecked")
	public <T> T method_58695(class_9331<? extends T> type, T fallback) {
		return (T) components.getOrDefault(type, fallback);
	}
}
