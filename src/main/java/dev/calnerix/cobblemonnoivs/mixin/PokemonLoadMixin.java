/*
 * Hooks the end of Cobblemon's NBT load for a Pokémon and passes the loaded instance to
 * IvEqualizer.equalize, so stored IVs are adjusted as soon as they are read back.
 */
package dev.calnerix.cobblemonnoivs.mixin;

import com.cobblemon.mod.common.pokemon.Pokemon;

import dev.calnerix.cobblemonnoivs.event.IvEqualizer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Equalizes IVs for every Pokémon as it is loaded from NBT.
 */
@Mixin(value = Pokemon.class, remap = false)
public abstract class PokemonLoadMixin {

    /**
     * RETURN matches every return point, so the hook runs only after the tag has been fully read,
     * whichever way the method exits.
     */
    @Inject(
            method = "loadFromNBT(Lnet/minecraft/core/RegistryAccess;Lnet/minecraft/nbt/CompoundTag;)Lcom/cobblemon/mod/common/pokemon/Pokemon;",
            at = @At("RETURN"),
            remap = false
    )
    private void cobblemonnoivs$equalizeOnLoad(CallbackInfoReturnable<Pokemon> cir) {
        // The cast through Object is needed because the mixin class is not a Pokemon at compile
        // time; at runtime this is the instance loadFromNBT ran on.
        IvEqualizer.equalize((Pokemon) (Object) this);
    }
}
