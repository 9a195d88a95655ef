// Stand-in for Fabric Loader's start: reads fabric.mod.json, applies the mod's mixins with the mixin
// library, calls the main then the client entrypoints, and hands over to the game's console.
package net.fabricmc.loader;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.FileDescriptor;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

public final class Launcher {
	private static boolean mixinsStarted;

	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
		launch(new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)));
	}

	/** Starts the game with a fresh class loader, so each launch has fresh game state. */
	public static synchronized void launch(BufferedReader input) throws Exception {
		JsonObject mod;
		try (Reader reader = new InputStreamReader(MixinService.PARENT.getResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8)) {
			mod = new JsonParser().parse(reader).getAsJsonObject();
		}
		if (!mixinsStarted) {
			MixinBootstrap.init();
			// Reads each mixins entry as a plain string; Fabric Loader also accepts an object with
			// a config and an environment, which fails here.
			for (JsonElement config : mod.getAsJsonArray("mixins")) {
				Mixins.addConfiguration(config.getAsString());
			}
			Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
			gotoPhase.setAccessible(true);
			gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
			gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
			mixinsStarted = true;
		}
		ClassLoader loader = MixinService.loader = new MixinService.GameClassLoader();
		JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
		String[][] kinds = {{"main", "onInitialize"}, {"client", "onInitializeClient"}};
		for (String[] kind : kinds) {
			for (JsonElement name : entrypoints.getAsJsonArray(kind[0])) {
				// Takes only class names with a public no-argument constructor; Fabric Loader also
				// accepts Class::member references.
				Class<?> entrypoint = loader.loadClass(name.getAsString());
				System.out.println("entrypoint " + kind[0] + ": " + entrypoint.getName());
				entrypoint.getMethod(kind[1]).invoke(entrypoint.getConstructor().newInstance());
			}
		}
		loader.loadClass("net.minecraft.Console").getMethod("run", BufferedReader.class).invoke(null, input);
	}
}
