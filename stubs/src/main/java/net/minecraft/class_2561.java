// Stand-in for the game's text: literal or translatable, with formatting; translations come from every
// assets/*/lang/en_us.json on the class path, and a missing key shows as itself.
package net.minecraft;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import com.google.gson.Gson;

public final class class_2561 {
	private static Map<String, String> translations;
	private final String literal;
	private final String key;
	private final Object[] args;
	private final List<class_124> formats = new ArrayList<>();

	private class_2561(String literal, String key, Object[] args) {
		this.literal = literal;
		this.key = key;
		this.args = args;
	}

	public static class_2561 method_43470(String text) {
		return new class_2561(text, null, null);
	}

	public static class_2561 method_43471(String key) {
		return new class_2561(null, key, new Object[0]);
	}

	public static class_2561 method_43469(String key, Object... args) {
		return new class_2561(null, key, args);
	}

	public class_2561 method_27692(class_124 format) {
		formats.add(format);
		return this;
	}

	public class_2561 method_27695(class_124... formats) {
		Collections.addAll(this.formats, formats);
		return this;
	}

	public String getString() {
		// Fills args with String.format, so a text argument prints through toString, formats
		// included, where the game embeds its styled text.
		return key == null ? literal : String.format(translations().getOrDefault(key, key), args);
	}

	@Override
	public String toString() {
		return formats.isEmpty() ? getString() : getString() + " " + formats;
	}

	@SuppressWarnings("unchecked")
	private static synchronized Map<String, String> translations() {
		if (translations == null) {
			translations = new HashMap<>();
			try {
				for (URL assets : Collections.list(class_2561.class.getClassLoader().getResources("assets"))) {
					URI uri = assets.toURI();
					if (uri.getScheme().equals("jar")) {
						try {
							FileSystems.newFileSystem(uri, Map.of());
						} catch (FileSystemAlreadyExistsException e) {
							// opened by an earlier look-up
						}
					}
					try (Stream<Path> namespaces = Files.list(Path.of(uri))) {
						for (Path lang : (Iterable<Path>) namespaces.map(ns -> ns.resolve("lang/en_us.json")).filter(Files::isRegularFile)::iterator) {
							translations.putAll(new Gson().fromJson(Files.readString(lang), Map.class));
						}
					}
				}
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			} catch (URISyntaxException e) {
				throw new IllegalStateException(e);
			}
		}
		return translations;
	}
}
