// Stand-in for the game itself: one world and one player at 0.5 64 0.5, driven by commands typed one a
// line (see README); what the game would show is printed.
package net.minecraft;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.client.gui.screen.Screen;

public final class Console {
	private static final String USAGE = "usage: give | tab | use | tick N | fill X1 Y1 Z1 X2 Y2 Z2 air|dirt|stone|bedrock | look X Y Z | swing | mine | kill TYPE | tooltip [shift] [advanced] | quit";
	private final class_3218 world = new class_3218();
	private final class_1657 player = new class_1657(world);

	public static void run(BufferedReader input) throws IOException {
		Console console = new Console();
		for (String line; (line = input.readLine()) != null && !line.trim().equals("quit"); ) {
			try {
				console.command(line.trim().split("\\s+"));
			} catch (IllegalArgumentException | IndexOutOfBoundsException e) {
				System.out.println(USAGE);
			}
			console.world.showParticles();
		}
	}

	private void command(String[] words) {
		class_1799 hand = player.method_5998(class_1268.field_5808);
		class_1792 item = hand.method_7909();
		switch (words[0]) {
			case "give" -> {
				class_1799 stack = tab().get(0);
				player.method_31548().method_5447(0, stack);
				System.out.println("holding " + name(stack.method_7909()));
			}
			case "tab" -> tab().forEach(stack -> {
				class_1792.class_1793 settings = stack.method_7909().settings;
				System.out.println(stack.method_7909() + " max " + settings.maxCount + ", damage " + settings.attackDamage + ", attack speed " + settings.attackSpeed);
			});
			case "use" -> System.out.println("use: " + item.method_7836(world, player, class_1268.field_5808));
			case "tick" -> {
				for (int i = Integer.parseInt(words[1]); i > 0; i--) {
					tick();
				}
			}
			case "fill" -> {
				int[] c = Arrays.stream(words, 1, 7).mapToInt(Integer::parseInt).toArray();
				class_2680 block = class_2680.valueOf(words[7].toUpperCase());
				for (int x = Math.min(c[0], c[3]); x <= Math.max(c[0], c[3]); x++) {
					for (int y = Math.min(c[1], c[4]); y <= Math.max(c[1], c[4]); y++) {
						for (int z = Math.min(c[2], c[5]); z <= Math.max(c[2], c[5]); z++) {
							world.setBlock(new class_2338(x, y, z), block);
						}
					}
				}
			}
			case "look" -> {
				class_243 target = new class_243(Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]));
				class_243 direction = target.method_1019(player.method_33571().method_1021(-1));
				player.look = direction.method_1021(1 / Math.sqrt(direction.x() * direction.x() + direction.y() * direction.y() + direction.z() * direction.z()));
			}
			case "swing" -> {
				player.field_6251 = 0.5f;
				tick();
				player.field_6251 = 0;
				tick();
			}
			case "mine" -> mine(hand, item);
			case "kill" -> new class_1309(new class_1299(words[1]), world).method_6078(new class_1282(player));
			case "tooltip" -> {
				List<String> flags = List.of(words).subList(1, words.length);
				System.out.println(name(item) + (item.method_7886(hand) ? " (glint)" : ""));
				Screen.shiftDown = flags.contains("shift");
				// Passes null for the tooltip context and display component, where the game passes
				// real ones, so an override that reads them fails here.
				item.method_67187(hand, null, null, text -> System.out.println("  " + text), new class_1836(flags.contains("advanced")));
				Screen.shiftDown = false;
			}
			default -> throw new IllegalArgumentException(words[0]);
		}
	}

	private static String name(class_1792 item) {
		return class_2561.method_43471(item.translationKey()).getString();
	}

	/** Builds the creative tab's entries through its entries event. */
	private static List<class_1799> tab() {
		FabricItemGroupEntries entries = new FabricItemGroupEntries();
		ItemGroupEvents.modifyEntriesEvent(class_7706.field_41060).listeners.forEach(listener -> listener.modifyEntries(entries));
		return entries.stacks;
	}

	private void tick() {
		world.time++;
		player.method_5773();
	}

	/** Breaks the looked-at block by hand: ticks from its hardness and the item's speed, drops if the item allows. */
	private void mine(class_1799 hand, class_1792 item) {
		class_243 eye = player.method_33571();
		class_3965 hit = world.method_17742(new class_3959(eye, eye.method_1019(player.look.method_1021(5)), class_3959.class_3960.field_17559, class_3959.class_242.field_1348, player));
		if (hit.method_17783() != class_239.class_240.field_1332) {
			System.out.println("no block in reach");
			return;
		}
		class_2680 state = world.method_8320(hit.method_17777());
		float hardness = state.method_26214(world, hit.method_17777());
		if (hardness < 0) {
			System.out.println(state + " can't be broken");
			return;
		}
		boolean drops = item.method_58405(hand, state);
		// Unlike the game, haste, enchantments, water and being off the ground do not change the
		// speed, so the wand's haste effect plays no part in these ticks; perTick 0.4 gives ceil(1
		// / 0.4) = 3 ticks, and 1 or more gives 1.
		double perTick = hardness == 0 ? 1 : item.method_58404(hand, state) / hardness / (drops ? 30 : 100);
		System.out.println("mining " + state + " took " + (int) Math.ceil(1 / Math.min(1, perTick)) + " ticks");
		world.method_8651(hit.method_17777(), drops, player);
	}
}
