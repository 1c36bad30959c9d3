package dev.calnerix.cobblemonnoivs.mixin;

import com.cobblemon.mod.common.pokemon.IVs;
import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import dev.calnerix.cobblemonnoivs.event.IvEqualizer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Interception of the battle-facing effective-IV helper.
 * <p>
 * If code holding an {@link com.cobblemon.mod.common.pokemon.IVs IVs} instance asks for a
 * battle-effective IV, it always gets {@link IvEqualizer#ivValue} regardless of what was
 * stored.
 */
@Mixin(value = IVs.class, remap = false)
public abstract class IvBattleValueMixin {

    @ModifyReturnValue(method = "getEffectiveBattleIV(Lcom/cobblemon/mod/common/api/pokemon/stats/Stat;)I", at = @At("RETURN"), remap = false)
    private int cobblemonnoivs$flattenBattleIv(int original) {
        // The stored IV and the original return value are both ignored, so changing
        // IvEqualizer.ivValue takes effect on the next read without rewriting any Pokémon.
        return IvEqualizer.ivValue;
    }
}
