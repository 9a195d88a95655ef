/*
 * Checks the wand end to end by its exact console output: registration, charges, transformation
 * timing, recharging by kills, tunnel and hand mining, and the tooltip. Every test goes through
 * run, which feeds its commands to one fresh launch, so each test starts with no wand held and
 * world time 0. Assertions match whole lines with their newlines and colour tags, so they also fix
 * the order in which lines are printed.
 */
package zaltarex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

import net.fabricmc.loader.Launcher;

import org.junit.jupiter.api.Test;

/**
 * Each test starts the mod as the README does, through the stand-in launcher with the mixins applied,
 * types console commands and reads what the game printed.
 */
class WandTest {
	/**
	 * Covers x 3 to 12, y 64 to 66 and z -1 to 1: a wall ten deep along x and three by three
	 * across, so 10 × 3 × 3 = 90 stone blocks.
	 */
	private static final String WALL = "fill 3 64 -1 12 66 1 stone";
	/**
	 * From the eye at 0.5 65.62 0.5 this aims along +x and slightly down, so the ray first meets 3
	 * 65 0, the centre of the wall's near face.
	 */
	private static final String LOOK_AT_WALL = "look 3.5 65.5 0.5";

	private static String run(String... commands) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
		try {
			Launcher.launch(new BufferedReader(new StringReader(String.join("\n", commands))));
		} finally {
			System.setOut(out);
		}
		return printed.toString(StandardCharsets.UTF_8);
	}

	private static int count(String text, String part) {
		// A limit of -1 keeps trailing empty parts, so a match at the very end still counts:
		// "a,a," split on "a," gives three empty parts, so the count is 2.
		return text.split(Pattern.quote(part), -1).length - 1;
	}

	@Test
	void loadingRegistersTheWandInTheCreativeTab() throws Exception {
		String out = run("tab");
		assertTrue(out.contains("registered pinkheart-metaminer-wand-rn56hrgk:pinkheart_metaminer_wand_rn56hrgk\n"));
		assertTrue(out.contains("pinkheart-metaminer-wand-rn56hrgk:pinkheart_metaminer_wand_rn56hrgk max 1, damage 0.0, attack speed 2.0\n"));
	}

	@Test
	void clientEntrypointIsCalled() throws Exception {
		assertTrue(run().contains("entrypoint client: zaltarex.PinkheartMetaminerWandClient\n"));
	}

	@Test
	void defaultStackIsFullyChargedAndNotTransformed() throws Exception {
		String out = run("give", "tooltip");
		assertTrue(out.contains("Charges: 10/10 [green]"));
		assertFalse(out.contains("Transformation active!"));
	}

	@Test
	void useTransformsForOneCharge() throws Exception {
		String out = run("give", "use", "tooltip");
		for (String effect : new String[] {"health_boost level 5", "speed level 2", "haste level 3", "strength level 2"}) {
			assertTrue(out.contains("effect added: " + effect + " for 12000 ticks\n"), effect);
		}
		assertTrue(out.contains("healed 20.0"));
		assertTrue(out.contains("sound field_15119 (players) at 0.5 64.0 0.5\n"));
		assertTrue(out.contains("message: Magical Girl Transformation Activated! You feel the power of love and justice! [light_purple]\nuse: SUCCESS\nparticles: field_11201 x50\n"));
		assertTrue(out.contains("Charges: 9/10"));
	}

	@Test
	void useWhileTransformedAfterExpiryAndWithoutCharges() throws Exception {
		// Use at time 0, then 200 ticks at 20 a second: 600 - 10 = 590 seconds left.
		assertTrue(run("give", "use", "tick 200", "use").contains("message: Already transformed! 590 seconds remaining. [light_purple]\nuse: SUCCESS\n"));
		// The embedded newlines turn this one argument into ten pairs of use and 12000 ticks; the
		// eleventh use, at 0 charges, must be the last thing printed.
		String out = run("give" + "\nuse\ntick 12000".repeat(10), "use");
		assertEquals(10, count(out, "Transformation Activated"));
		assertTrue(out.endsWith("message: The wand needs to be recharged! Kill 10 zombies or skeletons. [red]\nuse: FAIL\n"));
	}

	@Test
	void inventoryTickSparklesAndEndsAnExpiredTransformation() throws Exception {
		String out = run("give", "tick 20", "use", "tick 11999");
		assertTrue(out.contains("particles: field_11207 x3\n"));
		assertFalse(out.contains("Transformation ended"));
		out = run("give", "use", "tick 12000", "tooltip");
		for (String effect : new String[] {"health_boost", "speed", "haste", "strength"}) {
			assertTrue(out.contains("effect removed: " + effect + "\n"), effect);
		}
		assertTrue(out.contains("message: Transformation ended. The wand needs to be recharged. [gray]\n"));
		assertFalse(out.contains("Transformation active!"));
	}

	@Test
	void zombieAndSkeletonKillsRecharge() throws Exception {
		// Two uses leave 8 charges, so the zombie brings the wand to 9 and the skeleton to 10;
		// each charge message must print before the stub's died line.
		String out = run("give", "use", "tick 12000", "use", "kill zombie", "kill skeleton", "tooltip");
		assertTrue(out.contains("message: Wand charged: 9/10 [yellow]\nzombie died\n"));
		assertTrue(out.contains("message: Wand is fully charged! (10/10) [green]\nskeleton died\n"));
		assertTrue(out.contains("Charges: 10/10"));
	}

	@Test
	void otherMobsAFullWandOrNoWandChargeNothing() throws Exception {
		String out = run("kill zombie", "give", "kill skeleton", "use", "kill cow", "tooltip");
		// The word charged also matches recharged, so this sequence must not let a transformation
		// expire; the kills come with no wand held, with a full wand, and as a cow.
		assertFalse(out.contains("charged"));
		assertTrue(out.contains("Charges: 9/10"));
	}

	@Test
	void swingWhileTransformedMinesATunnel() throws Exception {
		// Console's swing ticks twice, with field_6251 at 0.5 and then 0, so the mining has to
		// happen within those ticks; the last block broken is the far corner 12 66 1.
		String out = run(WALL, LOOK_AT_WALL, "give", "use", "swing");
		assertEquals(90, count(out, "broke stone"));
		assertTrue(out.contains("broke stone at 12 66 1, dropped stone\nsound field_15026 (blocks) at 3 65 0\nmessage: Mined 90 blocks with magical power! [aqua]\n"));
	}

	@Test
	void miningRules() throws Exception {
		String out = run(WALL, LOOK_AT_WALL, "give", "swing");
		assertTrue(out.contains("message: You must be transformed to use the instant mining ability! [red]\n"));
		assertFalse(out.contains("broke"));
		// Bedrock at 5 65 0 stays and 7 64 -1 is already air, so 90 - 2 = 88 blocks break; the
		// second swing aims at the new bedrock at 3 65 0 and must report no mining.
		out = run(WALL, "fill 5 65 0 5 65 0 bedrock", "fill 7 64 -1 7 64 -1 air", LOOK_AT_WALL, "give", "use", "swing", "fill 3 65 0 3 65 0 bedrock", "swing");
		assertTrue(out.contains("message: Mined 88 blocks with magical power! [aqua]\n"));
		assertEquals(1, count(out, "Mined"));
		// Looking straight down at 0 63 0 into dirt 3 × 10 × 3, the tunnel runs downward to the
		// corner 1 54 1, 90 blocks in all.
		out = run("fill -1 54 -1 1 63 1 dirt", "look 0.5 63.5 0.5", "give", "use", "swing");
		assertTrue(out.contains("broke dirt at 1 54 1, dropped dirt\nsound field_15026 (blocks) at 0 63 0\nmessage: Mined 90 blocks with magical power! [aqua]\n"));
	}

	@Test
	void miningByHandIsFastAndDropsAnyBlock() throws Exception {
		// Console.mine drops a block only if the item's method_58405 allows it, and the base item
		// does not, so the first mine expects the wand to allow drops; after use, the same stone
		// must take 1 tick instead of 3.
		String out = run("fill 2 65 0 2 65 0 stone", "look 2.5 65.5 0.5", "give", "mine", "fill 2 65 0 2 65 0 stone", "use", "mine");
		assertTrue(out.contains("mining stone took 3 ticks\nbroke stone at 2 65 0, dropped stone\n"));
		assertTrue(out.contains("mining stone took 1 ticks\n"));
	}

	@Test
	void wandGlints() throws Exception {
		assertTrue(run("give", "tooltip").contains("\nPinkheart Metaminer Wand (glint)\n"));
	}

	@Test
	void tooltipShowsGuideWithShiftAndDebugWhenAdvanced() throws Exception {
		// Hold Shift appears once because only the first tooltip lacks Shift; use at time 0 makes
		// the end time 12000.
		String out = run("give", "tooltip", "use", "tooltip shift advanced");
		assertEquals(1, count(out, "Hold Shift for details [yellow, italic]"));
		for (String line : new String[] {"Transformation active! [gold]", "Usage Guide:", "Right click: transform for 10 minutes",
				"Kill 10 zombies or skeletons to recharge", "Debug Info:", "Transformation lasts 600 seconds", "Transform End Time: 12000"}) {
			assertTrue(out.contains(line), line);
		}
		assertFalse(out.contains("item.pinkheart") || out.contains("tooltip.pinkheart"));
	}
}
