package dev.calnerix.cobblemonnoivs.client.battle

import com.cobblemon.mod.common.client.CobblemonClient
import dev.calnerix.cobblemonnoivs.event.BattleIvVisibility
import kotlin.jvm.JvmStatic
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.GuiGraphics

/** Entry point for drawing the battle IV panel. */
object BattleIvHook {

    /**
     * Draws the IV panel for every active opponent Pokemon after the battle
     * overlay has rendered.
     *
     * No-op unless [BattleIvVisibility.enabled] is set and at least one
     * opponent Pokemon is active.
     */
    @JvmStatic
    fun afterBattleOverlayRender(context: GuiGraphics) {
        if (!BattleIvVisibility.enabled) return
        val battle = CobblemonClient.battle ?: return
        val player = Minecraft.getInstance().player ?: return
        val localUuid = player.uuid ?: return

        // Opponent actors = everything on another side, plus a wild encounter actor.
        val mySide = battle.sides.firstOrNull { side -> side.actors.any { it.uuid == localUuid } }
        // Compared by identity; if the local player is on no side, mySide is null and every side
        // counts as an opponent.
        val opponentSides = battle.sides.filterNot { it === mySide }
        // The wild actor may also appear in a side, and the local player is filtered out, so
        // distinctBy keeps each actor once.
        val opponentActors = (opponentSides.flatMap { it.actors } + listOfNotNull(battle.wildActor))
            .filter { it.uuid != localUuid }
            .distinctBy { it.uuid }

        // Active slots without a battlePokemon are dropped, so an empty field draws nothing.
        val opponents = opponentActors
            .flatMap { it.activePokemon }
            .mapNotNull { it.battlePokemon }

        if (opponents.isNotEmpty()) BattleIvPanel.render(context, opponents)
    }
}
