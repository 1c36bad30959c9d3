package dev.calnerix.cobblemonnoivs.mixin.client;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.Slice;

/**
 * Blanks the IV number in the PC screen.
 * <p>
 * The first text drawn after the effective IV is read is swapped for the "none" IV text.
 * require=0 so a failed match skips this injection instead of failing.
 */
@Mixin(targets = "com/cobblemon/mod/common/client/gui/pc/PCGUI", remap = false)
public abstract class PcIvMixin {

    /**
     * The slice starts at the effective-IV read, so ordinal 0 picks the first text drawn after it
     * rather than any earlier label in the method.
     */
    @ModifyArg(
            method = "*",
            slice = @Slice(from = @At(value = "INVOKE",
                    target = "Lcom/cobblemon/mod/common/pokemon/IVs;getEffectiveBattleIV",
                    remap = false)),
            at = @At(value = "INVOKE",
                    target = "Lcom/cobblemon/mod/common/client/render/RenderHelperKt;drawScaledText$default",
                    ordinal = 0, remap = false),
            remap = false,
            require = 0
    )
    private MutableComponent cobblemonnoivs$blankPcIv(MutableComponent original) {
        // The replacement ignores the original text, so every matched draw shows the same "none"
        // IV text.
        return Component.translatable("cobblemon-no-ivs.iv.none");
    }
}
