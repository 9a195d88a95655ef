/*
 * A wand item that keeps its charge count, transformation flag and transformation end time in a
 * custom-data NBT compound on its stack. Every read goes through getNbtData and every write
 * through saveNbtData, which replaces the whole component, so each change is a read-modify-write
 * of the full compound. Using the wand on the server spends one charge to start a timed
 * transformation with effects, healing, sound and particles. The end time is kept in world ticks
 * and checked both on use and on every inventory tick, and endTransformation then clears the state
 * and removes the effects. The static hooks add charges on kills and mine a 3x3x10 tunnel while
 * transformed, and the tooltip reads the same three keys.
 */
package zaltarex.item;

import java.lang.reflect.Method;
import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_9279;
import net.minecraft.class_9334;
import net.minecraft.class_9886;

public class PinkheartMetaminerWandItem extends class_1792 {

    /**
     * Passed as the attack speed argument in the constructor, next to a base damage of 0.
     */
    private static final float ATTACK_SPEED_BOOST = 2.0f;
    /**
     * At 20 ticks per second, 12000 ticks is 600 seconds; it sets both the NBT end-time offset and
     * every effect duration, so the flag and the effects expire together, while the tooltip's 600
     * and the chat messages are written separately.
     */
    private static final int TRANSFORMATION_DURATION = 12000; // 10 minutes in ticks
    /**
     * Serves as the starting charge count of the default stack and as the cap in onEntityKill; the
     * recharge chat text spells out 10 on its own.
     */
    private static final int REQUIRED_KILLS = 10;

    /**
     * Adds the tool settings (base damage 0, ATTACK_SPEED_BOOST) to the settings before handing
     * them to the parent constructor.
     */
    public PinkheartMetaminerWandItem(class_1793 settings) {
        super(settings
                .method_66330(class_9886.field_52590,
                        0.0f,   // base damage
                        ATTACK_SPEED_BOOST)  // attack speed
        );
    }

    @Override
    public boolean method_7886(class_1799 stack) {
        return true; // Makes the wand glint to show it's special
    }

    /**
     * Only stacks built here start with 10 charges; a stack lacking these keys reads 0 charges
     * through the orElse defaults and must be recharged before first use.
     */
    @Override
    public class_1799 method_7854() {
        class_1799 stack = new class_1799(this);
        // Initialize NBT data for the default stack
        class_2487 nbt = new class_2487();
        nbt.method_10569("Charges", REQUIRED_KILLS);
        nbt.method_10544("TransformEndTime", 0L);
        nbt.method_10556("IsTransformed", false);
        stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
        return stack;
    }

    @Override
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        class_2487 nbt = getNbtData(stack);

        // On the client nothing is read or changed, and the success result at the end is returned
        // directly.
        if (!world.field_9236) { // Server side
            int charges = nbt.method_10550("Charges").orElse(0);
            boolean isTransformed = nbt.method_10577("IsTransformed").orElse(false);
            long transformEndTime = nbt.method_10537("TransformEndTime").orElse(0L);
            long currentTime = world.method_8510();

            // Check if transformation has expired
            if (isTransformed && currentTime >= transformEndTime) {
                endTransformation(user, stack);
                isTransformed = false;
            }

            // Check if wand needs recharging
            if (charges <= 0) {
                user.method_7353(
                        class_2561.method_43470("The wand needs to be recharged! Kill 10 zombies or skeletons.")
                                .method_27692(class_124.field_1061),
                        true
                );
                return class_1269.field_5814;
            }

            // Start transformation if not already active
            if (!isTransformed) {
                // startTransformation reads the compound from the stack again, so it sees what
                // endTransformation just saved.
                startTransformation(user, stack, world);
            } else {
                // Already transformed, show remaining time
                long remainingTime = transformEndTime - currentTime;
                user.method_7353(
                        class_2561.method_43470("Already transformed! " + (remainingTime / 20) + " seconds remaining.")
                                .method_27692(class_124.field_1076),
                        true
                );
            }
        }

        return class_1269.field_5812;
    }

    /**
     * If the stack has no custom-data component, the empty default component is used, so every key
     * falls back to its orElse default.
     */
    private class_2487 getNbtData(class_1799 stack) {
        class_9279 nbtComponent = stack.method_58695(class_9334.field_49628, class_9279.field_49302);
        return nbtComponent.method_57461();
    }

    /**
     * Replaces the entire custom-data component, so callers must pass the full compound read from
     * getNbtData, not only the keys they changed.
     */
    private void saveNbtData(class_1799 stack, class_2487 nbt) {
        stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
    }

    private void startTransformation(class_1657 player, class_1799 stack, class_1937 world) {
        class_2487 nbt = getNbtData(stack);
        long currentTime = world.method_8510();
        // E.g. world time 5000 gives an end time of 17000.
        long endTime = currentTime + TRANSFORMATION_DURATION;

        // Set transformation state
        nbt.method_10556("IsTransformed", true);
        nbt.method_10544("TransformEndTime", endTime);

        // Consume one charge per transformation
        nbt.method_10569("Charges", nbt.method_10550("Charges").orElse(0) - 1);

        saveNbtData(stack, nbt);

        // Apply Potion effects for the transformation duration
        player.method_6092(new class_1293(class_1294.field_5914, TRANSFORMATION_DURATION, 4, false, false));
        player.method_6092(new class_1293(class_1294.field_5904, TRANSFORMATION_DURATION, 1, false, false));
        player.method_6092(new class_1293(class_1294.field_5917, TRANSFORMATION_DURATION, 2, false, false));
        player.method_6092(new class_1293(class_1294.field_5910, TRANSFORMATION_DURATION, 1, false, false));

        // Heal player
        player.method_6025(20.0f);

        // Magical visual effects and sound
        world.method_43128(
                null,
                player.method_23317(), player.method_23318(), player.method_23321(),
                class_3417.field_15119,
                class_3419.field_15248,
                1.0f, 1.2f
        );

        // Spawn sparkle particles around player
        if (world instanceof class_3218 serverWorld) {
            for (int i = 0; i < 50; i++) {
                double offsetX = (world.field_9229.method_43058() - 0.5) * 2.0;
                double offsetY = world.field_9229.method_43058() * 2.0;
                double offsetZ = (world.field_9229.method_43058() - 0.5) * 2.0;

                serverWorld.method_65096(
                        class_2398.field_11201,
                        player.method_23317() + offsetX,
                        player.method_23318() + offsetY,
                        player.method_23321() + offsetZ,
                        1, 0.0, 0.0, 0.0, 0.1
                );
            }
        }

        player.method_7353(
                class_2561.method_43470("Magical Girl Transformation Activated! You feel the power of love and justice!")
                        .method_27692(class_124.field_1076),
                true
        );
    }

    /**
     * Charges are left unchanged; the four effects are removed by type, whatever their source.
     */
    private void endTransformation(class_1657 player, class_1799 stack) {
        class_2487 nbt = getNbtData(stack);

        // Clear transformation state
        nbt.method_10556("IsTransformed", false);
        nbt.method_10544("TransformEndTime", 0L);
        saveNbtData(stack, nbt);

        // Remove effects
        player.method_6016(class_1294.field_5914);
        player.method_6016(class_1294.field_5904);
        player.method_6016(class_1294.field_5917);
        player.method_6016(class_1294.field_5910);

        player.method_7353(
                class_2561.method_43470("Transformation ended. The wand needs to be recharged.")
                        .method_27692(class_124.field_1080),
                true
        );
    }

    @Override
    public void method_7888(class_1799 stack, class_3218 world, class_1297 entity, class_1304 slot) {
        if (!(entity instanceof class_1657 player)) return;

        class_2487 nbt = getNbtData(stack);
        boolean isTransformed = nbt.method_10577("IsTransformed").orElse(false);
        long transformEndTime = nbt.method_10537("TransformEndTime").orElse(0L);

        // Check for transformation expiration
        if (isTransformed && world.method_8510() >= transformEndTime) {
            endTransformation(player, stack);
        }

        // Magical sparkle effect when held (every 20 ticks = 1 second)
        if (slot == class_1304.field_6173 && world.method_8510() % 20 == 0) {
            double x = player.method_23317();
            double y = player.method_23318() + 1.5;
            double z = player.method_23321();

            for (int i = 0; i < 3; i++) {
                // Three particles within ±0.25 of a point 1.5 blocks above the feet.
                double offsetX = (world.field_9229.method_43058() - 0.5) * 0.5;
                double offsetY = (world.field_9229.method_43058() - 0.5) * 0.5;
                double offsetZ = (world.field_9229.method_43058() - 0.5) * 0.5;

                world.method_65096(
                        class_2398.field_11207,
                        x + offsetX, y + offsetY, z + offsetZ,
                        1, 0.0, 0.0, 0.0, 0.02
                );
            }
        }
    }

    // Adds a charge to the wand when the player kills a zombie or skeleton
    public static void onEntityKill(class_1657 player, class_1309 killed) {
        class_1799 stack = getWandFromInventory(player);
        if (stack == null) return;

        // Check if killed entity is zombie or skeleton
        String entityName = killed.method_5864().toString();
        if (!entityName.contains("zombie") && !entityName.contains("skeleton")) return;

        PinkheartMetaminerWandItem item = (PinkheartMetaminerWandItem) stack.method_7909();
        class_2487 nbt = item.getNbtData(stack);

        int charges = nbt.method_10550("Charges").orElse(0);
        // At the cap nothing is saved and no message is sent; e.g. 9 charges become 10 and the
        // fully-charged message is shown.
        if (charges < REQUIRED_KILLS) {
            charges++;
            nbt.method_10569("Charges", charges);
            item.saveNbtData(stack, nbt);

            if (charges >= REQUIRED_KILLS) {
                player.method_7353(
                        class_2561.method_43470("Wand is fully charged! (" + charges + "/" + REQUIRED_KILLS + ")")
                                .method_27692(class_124.field_1060),
                        true
                );
            } else {
                player.method_7353(
                        class_2561.method_43470("Wand charged: " + charges + "/" + REQUIRED_KILLS)
                                .method_27692(class_124.field_1054),
                        true
                );
            }
        }
    }

    /**
     * Scans slots from index 0 upward and returns the first stack whose item is this class, or
     * null when none is found.
     */
    private static class_1799 getWandFromInventory(class_1657 player) {
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            class_1799 stack = player.method_31548().method_5438(i);
            if (stack.method_7909() instanceof PinkheartMetaminerWandItem) {
                return stack;
            }
        }
        return null;
    }

    @Override
    public boolean method_58405(class_1799 stack, class_2680 state) {
        // Marks the wand as suitable for every block state.
        return true; // Can mine any block
    }

    @Override
    public float method_58404(class_1799 stack, class_2680 state) {
        // Gives a mining speed of 1000 while transformed and 15 otherwise, read from the stack on
        // each call.
        class_2487 nbt = getNbtData(stack);
        boolean isTransformed = nbt.method_10577("IsTransformed").orElse(false);
        // Insanely fast mining when transformed
        return isTransformed ? 1000.0f : 15.0f;
    }

    // Method to handle instant mining of multiple blocks
    public static void performInstantMining(class_1657 player, class_1799 stack, class_2338 startPos, class_2350 facing) {
        class_1937 world = player.method_37908();
        if (world.field_9236) return; // Server only

        PinkheartMetaminerWandItem item = (PinkheartMetaminerWandItem) stack.method_7909();
        class_2487 nbt = item.getNbtData(stack);
        boolean isTransformed = nbt.method_10577("IsTransformed").orElse(false);

        if (!isTransformed) {
            player.method_7353(
                    class_2561.method_43470("You must be transformed to use the instant mining ability!")
                            .method_27692(class_124.field_1061),
                    true
            );
            return;
        }

        // Mine blocks in a 3x3x10 area in the given direction
        int mined = 0;
        // Ten layers of 3x3, up to 90 positions; depth 0 is the plane containing startPos itself.
        for (int depth = 0; depth < 10; depth++) {
            for (int x = -1; x <= 1; x++) {
                for (int y = -1; y <= 1; y++) {
                    class_2338 targetPos;

                    // Calculate position based on facing direction
                    switch (facing) {
                        case field_11043: // North
                            targetPos = startPos.method_10069(x, y, -depth);
                            break;
                        case field_11035: // South
                            targetPos = startPos.method_10069(x, y, depth);
                            break;
                        case field_11034: // East
                            targetPos = startPos.method_10069(depth, y, x);
                            break;
                        case field_11039: // West
                            targetPos = startPos.method_10069(-depth, y, x);
                            break;
                        case field_11036: // Up
                            targetPos = startPos.method_10069(x, depth, y);
                            break;
                        case field_11033: // Down
                            targetPos = startPos.method_10069(x, -depth, y);
                            break;
                        default:
                            targetPos = startPos.method_10069(x, y, depth);
                            break;
                    }

                    class_2680 blockState = world.method_8320(targetPos);

                    // Skip air and unbreakable blocks
                    if (blockState.method_26215() || blockState.method_26214(world, targetPos) < 0) {
                        continue;
                    }

                    // Break the block and drop items
                    world.method_8651(targetPos, true, player);
                    mined++;
                }
            }
        }

        // Sound and message appear only when at least one block was broken.
        if (mined > 0) {
            world.method_8396(
                    null,
                    startPos,
                    class_3417.field_15026,
                    class_3419.field_15245,
                    1.0f, 1.5f
            );

            player.method_7353(
                    class_2561.method_43470("Mined " + mined + " blocks with magical power!")
                            .method_27692(class_124.field_1075),
                    true
            );
        }
    }

    @Override
    public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 displayComponent, Consumer<class_2561> textConsumer, class_1836 type) {
        class_2487 nbt = getNbtData(stack);
        int charges = nbt.method_10550("Charges").orElse(0);
        boolean isTransformed = nbt.method_10577("IsTransformed").orElse(false);

        // Fancy header
        textConsumer.accept(class_2561.method_43470("✨ ═══════════════════ ✨").method_27692(class_124.field_1076));

        // Main description
        textConsumer.accept(class_2561.method_43471("item.pinkheart-metaminer-wand-rn56hrgk.zaltarex.tooltip")
                .method_27692(class_124.field_1076));

        textConsumer.accept(class_2561.method_43470(""));

        // Charge information with visual indicator
        textConsumer.accept(class_2561.method_43469(
                        "item.pinkheart-metaminer-wand-rn56hrgk.zaltarex.charges",
                        charges, REQUIRED_KILLS)
                .method_27692(charges > 0 ? class_124.field_1060 : class_124.field_1061));

        // Status indicator
        if (isTransformed) {
            textConsumer.accept(class_2561.method_43471(
                            "item.pinkheart-metaminer-wand-rn56hrgk.zaltarex.transformation.active")
                    .method_27692(class_124.field_1065));
        }

        // Shift description for more details
        if (isShiftDown()) {
            textConsumer.accept(class_2561.method_43470(""));
            textConsumer.accept(class_2561.method_43470("✨ Usage Guide:")
                    .method_27695(class_124.field_1075, class_124.field_1067));

            textConsumer.accept(class_2561.method_43471(
                            "item.pinkheart-metaminer-wand-rn56hrgk.zaltarex.usage.transform")
                    .method_27692(class_124.field_1076));

            textConsumer.accept(class_2561.method_43471(
                            "item.pinkheart-metaminer-wand-rn56hrgk.zaltarex.usage.mine")
                    .method_27692(class_124.field_1075));

            textConsumer.accept(class_2561.method_43470(""));
            textConsumer.accept(class_2561.method_43470("💫 Transformation Effects:")
                    .method_27695(class_124.field_1054, class_124.field_1067));

            textConsumer.accept(class_2561.method_43471(
                            "item.pinkheart-metaminer-wand-rn56hrgk.zaltarex.effects")
                    .method_27692(class_124.field_1054));

            textConsumer.accept(class_2561.method_43470(""));
            textConsumer.accept(class_2561.method_43471(
                            "item.pinkheart-metaminer-wand-rn56hrgk.zaltarex.recharge")
                    .method_27692(class_124.field_1080));
        } else {
            textConsumer.accept(class_2561.method_43470(""));
            textConsumer.accept(class_2561.method_43471("tooltip.pinkheart-metaminer-wand-rn56hrgk.hold_shift")
                    .method_27695(class_124.field_1054, class_124.field_1056));
        }

        // Advanced/debug info
        if (type.method_8035()) {
            textConsumer.accept(class_2561.method_43470(""));
            textConsumer.accept(class_2561.method_43470("\u2699\ufe0f Debug Info:")
                    .method_27695(class_124.field_1063, class_124.field_1067));

            // 600 seconds is TRANSFORMATION_DURATION / 20 written out by hand, so it does not
            // follow changes to the constant.
            textConsumer.accept(class_2561.method_43469(
                            "tooltip.pinkheart-metaminer-wand-rn56hrgk.duration",
                            600)  // 10 minutes
                    .method_27692(class_124.field_1064));

            if (isTransformed) {
                long transformEndTime = nbt.method_10537("TransformEndTime").orElse(0L);
                textConsumer.accept(class_2561.method_43470(
                                "Transform End Time: " + transformEndTime)
                        .method_27692(class_124.field_1063));
            }
        }

        // Bottom border for tooltip
        textConsumer.accept(class_2561.method_43470("✨ ═══════════════════ ✨").method_27692(class_124.field_1076));
    }

    private boolean isShiftDown() {
        // Queries the client screen class reflectively; false when it is unavailable
        try {
            // Any failure to find the class or method, or to invoke it, ends in the catch, so the
            // tooltip then shows the hold-shift hint instead of the guide.
            Class<?> screenClass = Class.forName("net.minecraft.client.gui.screen.Screen");
            Method hasShiftDownMethod = screenClass.getDeclaredMethod("hasShiftDown");
            return (boolean) hasShiftDownMethod.invoke(null);
        } catch (Exception e) {
            return false;
        }
    }
}
