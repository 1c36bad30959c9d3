package dev.calnerix.cobblemonnoivs.mixin.client;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.Slice;

/**
 * Blanks the IV numbers drawn by {@code TradeGUI.renderPokemonInfo}.
 * <p>
 * Targeted only from the IV {@code getOrDefault} up to the EV {@code getOrDefault} (a
 * {@code @Slice}), so EV rows are untouched; each text drawn there is swapped for the "none" IV text.
 */
@Mixin(targets = "com/cobblemon/mod/common/client/gui/trade/TradeGUI", remap = false)
public abstract class TradeIvMixin {

    /**
     * The slice stops at the EV getOrDefault, so EV text after it is never matched; moving either
     * end would blank EVs or miss IVs.
     */
    @ModifyArg(
            method = "renderPokemonInfo(Lcom/cobblemon/mod/common/pokemon/Pokemon;ZLnet/minecraft/client/gui/GuiGraphics;IIII)V",
            slice = @Slice(
                    from = @At(value = "INVOKE", target = "Lcom/cobblemon/mod/common/pokemon/IVs;getOrDefault", remap = false),
                    to = @At(value = "INVOKE", target = "Lcom/cobblemon/mod/common/pokemon/EVs;getOrDefault", remap = false)),
            at = @At(value = "INVOKE", target = "Lcom/cobblemon/mod/common/client/render/RenderHelperKt;drawScaledText$default", remap = false),
            remap = false
    )
    private MutableComponent cobblemonnoivs$blankTradeIv(MutableComponent original) {
        // With no ordinal, every matched draw inside the slice is replaced, which covers one row
        // per stat.
        return Component.translatable("cobblemon-no-ivs.iv.none");
    }
}
