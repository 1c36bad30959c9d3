// Stand-in for the extended mod's trade screen: a creature's IVs, then its EVs.
package com.cobblemon.mod.common.client.gui.trade

import com.cobblemon.mod.common.api.pokemon.stats.Stats
import com.cobblemon.mod.common.client.render.drawScaledText
import com.cobblemon.mod.common.pokemon.Pokemon
import net.minecraft.client.gui.GuiGraphics
import net.minecraft.network.chat.Component

class TradeGUI {
    fun renderPokemonInfo(pokemon: Pokemon, isOpposing: Boolean, context: GuiGraphics, x: Int, y: Int, mouseX: Int,
        mouseY: Int) {
        Stats.PERMANENT.forEachIndexed { i, stat ->
            drawScaledText(context, Component.literal("${pokemon.ivs.getOrDefault(stat)}"), x, y + 10 * i)
        }
        Stats.PERMANENT.forEachIndexed { i, stat ->
            drawScaledText(context, Component.literal("${pokemon.evs.getOrDefault(stat)}"), x + 30, y + 10 * i)
        }
    }
}
