package zaltarex.mixin;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1657;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import zaltarex.item.PinkheartMetaminerWandItem;

@Mixin(class_1309.class)
public class LivingEntityMixin {
    /**
     * Intercepts entity death to notify the wand item of player kills.
     */
    @Inject(method = "onDeath", at = @At("HEAD"))
    private void pinkheart_metaminer_wand$onEntityDeath(class_1282 damageSource, CallbackInfo ci) {
        // The double cast compiles because Mixin merges this class into class_1309, so at runtime
        // this is that entity.
        class_1309 deadEntity = (class_1309) (Object) this;

        // If killed by a player, pass to wand item for special handling
        if (damageSource.method_5529() instanceof class_1657 player) {
            // Only deaths whose method_5529 result is a class_1657 reach the wand; the call runs
            // before the original onDeath body.
            PinkheartMetaminerWandItem.onEntityKill(player, deadEntity);
        }
    }
}
