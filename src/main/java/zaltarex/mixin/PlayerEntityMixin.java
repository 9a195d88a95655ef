/*
 * Adds a per-player flag and a hook at the start of each tick that compares this tick's swing
 * value with the last one, so that only the first tick of a swing acts. On that tick, if the check
 * on field_9236 passes and the main-hand item is the wand, it casts a ray from start towards end.
 * A hit of type field_1332 passes the hit position and the facing derived from it to
 * PinkheartMetaminerWandItem.performInstantMining.
 */
package zaltarex.mixin;

import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_3959;
import net.minecraft.class_3965;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import zaltarex.item.PinkheartMetaminerWandItem;

@Mixin(class_1657.class)
public class PlayerEntityMixin {
    /**
     * Holds the previous tick's swing state for this player; it starts false, so a player who is
     * already swinging on their first tick counts as starting a swing.
     */
    @Unique
    private boolean pinkheart_metaminer_wand$wasSwinging = false;

    /**
     * Detects when the player swings and triggers wand instant mining.
     * Uses a tick-based approach to detect swing start.
     */
    @Inject(method = "tick", at = @At("HEAD"))
    private void pinkheart_metaminer_wand$onPlayerTick(CallbackInfo ci) {
        class_1657 player = (class_1657) (Object) this;

        // Any positive field_6251 counts as swinging; zero or a negative value does not.
        boolean isSwinging = player.field_6251 > 0.0f;

        // Detect start of swing
        if (isSwinging && !pinkheart_metaminer_wand$wasSwinging) {
            class_1799 mainHand = player.method_5998(class_1268.field_5808);

            if (!player.method_37908().field_9236 && mainHand.method_7909() instanceof PinkheartMetaminerWandItem) {
                // Raycast to find block being looked at
                class_243 start = player.method_33571();
                class_243 direction = player.method_5828(1.0f);
                // end is start plus direction times 5.0, so a direction of (0,0,1) from (0,64,0)
                // gives (0,64,5).
                class_243 end = start.method_1019(direction.method_1021(5.0));

                class_3965 hitResult = player.method_37908().method_17742(new class_3959(
                        start, end,
                        class_3959.class_3960.field_17559,
                        class_3959.class_242.field_1348,
                        player));

                // Other hit types skip mining, but the swing is still recorded as started, so a
                // held swing does not retry on later ticks.
                if (hitResult.method_17783() == class_239.class_240.field_1332) {
                    class_2338 hitPos = hitResult.method_17777();
                    class_2350 facing = hitResult.method_17780().method_10153();

                    PinkheartMetaminerWandItem.performInstantMining(
                            player,
                            mainHand,
                            hitPos,
                            facing);
                }
            }
        }

        // This runs on every tick, whichever branch ran, so the swing value must fall back to zero
        // before a new start is seen.
        pinkheart_metaminer_wand$wasSwinging = isSwinging;
    }
}
