package dev.calnerix.cobblemonnoivs.mixin.client;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Blanks the IV display inside the Pokémon summary's Stats tab (the polygon + its labels), gated to
 * the IVS tab so other tabs are untouched. require=0 on the optional hooks means a failed match
 * skips them instead of failing.
 */
@Mixin(targets = "com/cobblemon/mod/common/client/gui/summary/widgets/screens/stats/StatWidget", remap = false)
public abstract class StatWidgetMixin {

    @Shadow @Final private List<String> statOptions;
    @Shadow public abstract int getStatTabIndex();

    /** Blank every stat value while the IVS tab is selected. */
    @ModifyReturnValue(method = "statValuesAsText(Ljava/util/List;Z)Ljava/util/List;", at = @At("RETURN"), remap = false)
    private List<MutableComponent> cobblemonnoivs$blankIvValues(List<MutableComponent> original) {
        // The tab is looked up by its name in statOptions, not by a fixed index, so the check
        // still works if tabs are reordered.
        if ("ivs".equals(statOptions.get(getStatTabIndex()))) {
            // The list keeps the original size, so callers that pair values with stats by position
            // still line up.
            List<MutableComponent> blanked = new ArrayList<>(original.size());
            for (int i = 0; i < original.size(); i++) blanked.add(Component.translatable("cobblemon-no-ivs.iv.none"));
            return blanked;
        }
        return original;
    }

    /** While the IVS tab is selected, blank only the labels containing '/'. */
    @ModifyVariable(method = "renderPolygonLabels(Lnet/minecraft/client/gui/GuiGraphics;Ljava/util/List;Ljava/util/List;DZ)V", at = @At("HEAD"), argsOnly = true, ordinal = 0, remap = false, require = 0)
    private List<MutableComponent> cobblemonnoivs$blankHoverIvLabels(List<MutableComponent> labels) {
        // Other tabs return the same list unchanged, so their labels are not copied.
        if (!"ivs".equals(statOptions.get(getStatTabIndex()))) return labels;
        List<MutableComponent> blanked = new ArrayList<>(labels.size());
        for (MutableComponent label : labels) {
            // Only labels with '/' are swapped; stat names without it are kept, so the axis names
            // stay visible.
            blanked.add(label.getString().contains("/") ? Component.translatable("cobblemon-no-ivs.iv.none") : label);
        }
        return blanked;
    }

    /** Hide the polygon itself while the IVS tab is selected. */
    @Inject(method = "drawStatPolygon(Ljava/util/List;Lorg/joml/Vector3f;)V", at = @At("HEAD"), cancellable = true, remap = false, require = 0)
    private void cobblemonnoivs$hideIvRadar(CallbackInfo ci) {
        // Cancelling at HEAD skips the whole drawing, so no partial polygon is left on screen.
        if ("ivs".equals(statOptions.get(getStatTabIndex()))) ci.cancel();
    }
}
