// Stand-in for the game's NBT compound: named values, read back as Optional (empty when missing).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public final class class_2487 {
	private final Map<String, Object> values = new HashMap<>();

	public void method_10569(String key, int value) {
		values.put(key, value);
	}

	public void method_10544(String key, long value) {
		values.put(key, value);
	}

	public void method_10556(String key, boolean value) {
		values.put(key, value);
	}

	public Optional<Integer> method_10550(String key) {
		return get(key, Integer.class);
	}

	public Optional<Long> method_10537(String key) {
		return get(key, Long.class);
	}

	public Optional<Boolean> method_10577(String key) {
		return get(key, Boolean.class);
	}

	private <T> Optional<T> get(String key, Class<T> type) {
		// Needs the exact stored type; the game's compound converts numbers, storing booleans as
		// bytes.
		return Optional.ofNullable(values.get(key)).filter(type::isInstance).map(type::cast);
	}

	class_2487 copy() {
		class_2487 copy = new class_2487();
		copy.values.putAll(values);
		return copy;
	}
}
