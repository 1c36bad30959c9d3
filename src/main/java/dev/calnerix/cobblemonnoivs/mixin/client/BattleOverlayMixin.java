/*
 * Adds a call to BattleIvHook.afterBattleOverlayRender at the end of the battle overlay's render
 * method, so whatever it draws comes after the overlay's own output.
 */
package dev.calnerix.cobblemonnoivs.mixin.client;

import dev.calnerix.cobblemonnoivs.client.battle.BattleIvHook;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphics;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Draws the battle IV panel once the battle overlay has rendered.
 */
@Mixin(targets = "com/cobblemon/mod/common/client/gui/battle/BattleOverlay", remap = false)
public abstract class BattleOverlayMixin {

    /**
     * The target is named as a string and remap is off, so this descriptor must match
     * render(GuiGraphics, DeltaTracker) exactly; TAIL injects before the method's final return.
     */
    @Inject(method = "render(Lnet/minecraft/client/gui/GuiGraphics;Lnet/minecraft/client/DeltaTracker;)V", at = @At("TAIL"), remap = false)
    private void cobblemonnoivs$renderBattleIvs(GuiGraphics context, DeltaTracker tickCounter, CallbackInfo ci) {
        BattleIvHook.afterBattleOverlayRender(context);
    }
}
