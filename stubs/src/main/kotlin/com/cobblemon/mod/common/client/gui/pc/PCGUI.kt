// Stand-in for the extended mod's PC screen: the selected creature's IVs.
package com.cobblemon.mod.common.client.gui.pc

import com.cobblemon.mod.common.api.pokemon.stats.Stats
import com.cobblemon.mod.common.client.render.drawScaledText
import com.cobblemon.mod.common.pokemon.Pokemon
import net.minecraft.client.gui.GuiGraphics
import net.minecraft.network.chat.Component

class PCGUI(private val pokemon: Pokemon) {
    fun render(context: GuiGraphics) {
        Stats.PERMANENT.forEachIndexed { i, stat ->
            drawScaledText(context, Component.literal("$stat"), 10, 10 + 10 * i)
            drawScaledText(context, Component.literal("${pokemon.ivs.getEffectiveBattleIV(stat)}"), 40, 10 + 10 * i)
        }
    }
}
