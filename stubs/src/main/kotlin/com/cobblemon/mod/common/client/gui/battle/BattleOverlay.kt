// Stand-in for the extended mod's battle overlay: a tile for each active creature.
package com.cobblemon.mod.common.client.gui.battle

import com.cobblemon.mod.common.client.CobblemonClient
import net.minecraft.client.DeltaTracker
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.GuiGraphics

class BattleOverlay {
    fun render(context: GuiGraphics, tickCounter: DeltaTracker) {
        val battle = CobblemonClient.battle ?: return
        val active = battle.sides.flatMap { it.actors }.flatMap { it.activePokemon }.mapNotNull { it.battlePokemon }
        active.forEachIndexed { i, pokemon ->
            context.fill(10, 10 + 40 * i, 130, 40 + 40 * i, 0xC0000000.toInt())
            context.drawString(Minecraft.getInstance().font, pokemon.displayName, 14, 14 + 40 * i, -1, true)
        }
    }
}
