package dev.calnerix.cobblemonnoivs.mixin;

import com.cobblemon.mod.common.pokemon.IVs;
import com.cobblemon.mod.common.pokemon.PokemonStats;

import dev.calnerix.cobblemonnoivs.event.IvEqualizer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/**
 * Enforces equal IVs on EVERY write, not just load.
 * <p>
 * {@code set(Stat, value)} routes both {@code PokemonStats} and {@code IVs} (IVs inherits it).
 * We key off {@code this instanceof IVs} so only IV writes are forced — other stat writes
 * are untouched.
 */
@Mixin(value = PokemonStats.class, remap = false)
public abstract class IvDirectSetMixin {

    /**
     * Runs at HEAD so the replaced value is what gets stored, and later reads see the equalized IV
     * rather than the caller's number.
     */
    @ModifyVariable(method = "set(Lcom/cobblemon/mod/common/api/pokemon/stats/Stat;I)V", at = @At("HEAD"), argsOnly = true)
    private int cobblemonnoivs$forceIv(int iv) {
        // The cast through Object is needed because the mixin class itself is not an IVs subtype;
        // at runtime this is the PokemonStats instance, so EV and other stat writes keep their
        // value.
        return ((Object) this instanceof IVs) ? IvEqualizer.ivValue : iv;
    }
}
