/*
 * Draws the PC, summary, trade and battle screens into GuiGraphics objects that record each call
 * as one line, and checks those lines. A text line reads "text x,y #colour words", so most checks
 * compare only the words, while fill lines are counted to tell whether stat bars were drawn. The
 * mods start once for the whole class, so the config and BattleIvVisibility are shared by every
 * test.
 */
package dev.calnerix.cobblemonnoivs

import com.cobblemon.mod.common.api.pokemon.stats.Stats
import com.cobblemon.mod.common.client.CobblemonClient
import com.cobblemon.mod.common.client.battle.ActiveClientBattlePokemon
import com.cobblemon.mod.common.client.battle.ClientBattle
import com.cobblemon.mod.common.client.battle.ClientBattleActor
import com.cobblemon.mod.common.client.battle.ClientBattlePokemon
import com.cobblemon.mod.common.client.battle.ClientBattleSide
import com.cobblemon.mod.common.client.gui.battle.BattleOverlay
import com.cobblemon.mod.common.client.gui.pc.PCGUI
import com.cobblemon.mod.common.client.gui.summary.widgets.screens.stats.StatWidget
import com.cobblemon.mod.common.client.gui.trade.TradeGUI
import dev.calnerix.cobblemonnoivs.event.BattleIvVisibility
import java.nio.file.Path
import java.util.UUID
import net.minecraft.client.DeltaTracker
import net.minecraft.client.LocalPlayer
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.GuiGraphics
import net.minecraft.network.chat.Component
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.BeforeAll
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir

/** Jobs 8-11, with the mod started as Fabric, ivValue 7 and the battle IV panel on. */
class ClientScreensTest {
    companion object {
        @JvmStatic
        @BeforeAll
        fun start(@TempDir gameDir: Path) {
            startMods(gameDir, """{"ivValue": 7, "showBattleIvs": true}""")
        }
    }

    /**
     * Runs the render on a fresh GuiGraphics and returns its recorded lines in draw order.
     */
    private fun draw(render: (GuiGraphics) -> Unit) = GuiGraphics().also(render).drawn

    /**
     * Splitting into at most four parts keeps the words, spaces included, as part 3; for example
     * "text 10,10 #FFFFFFFF Foe" gives "Foe".
     */
    private fun texts(drawn: List<String>) = drawn.filter { it.startsWith("text") }.map { it.split(' ', limit = 4)[3] }

    private val names = Stats.PERMANENT.map { "$it" }
    /**
     * Expected EV texts in stat order: HP holds the 20 written below, and the other five are unset
     * and read as 0.
     */
    private val evs = listOf("20", "0", "0", "0", "0", "0")
    private val pokemon = creature().also { it.evs[Stats.HP] = 20 }

    @Test
    fun `the PC screen shows the none text for each IV`() {
        // The PC screen draws each stat name and then its value, so the expected list is each name
        // followed by "-", as in "HP", "-".
        assertEquals(names.flatMap { listOf(it, "-") }, texts(draw { PCGUI(pokemon).render(it) }))
    }

    @Test
    fun `the summary's IVs tab hides values, value labels and polygon, other tabs are untouched`() {
        val ivsTab = draw { StatWidget(pokemon, 0).render(it) }
        // Labels come first, each name paired with "-" in place of "value/31", and then the six
        // values, all expected as "-"; no fill line means no bar of the polygon was drawn.
        assertEquals(names.flatMap { listOf(it, "-") } + List(6) { "-" }, texts(ivsTab))
        assertTrue(ivsTab.none { it.startsWith("fill") })
        val evsTab = draw { StatWidget(pokemon, 1).render(it) }
        // The EVs tab keeps its numbers: "HP", "20/252", "ATK", "0/252" and so on, then the six
        // plain values, and one fill per stat.
        assertEquals(names.zip(evs).flatMap { (name, ev) -> listOf(name, "$ev/252") } + evs, texts(evsTab))
        assertEquals(6, evsTab.count { it.startsWith("fill") })
    }

    @Test
    fun `the trade screen hides IV rows and keeps EV rows`() {
        // The trade screen draws six IV texts and then six EV texts; only the IV ones are expected
        // as "-".
        assertEquals(List(6) { "-" } + evs, texts(draw { TradeGUI().renderPokemonInfo(pokemon, false, it, 0, 0, 0, 0) }))
    }

    @Test
    fun `the battle panel shows each active opponent's IVs, stacked, and nothing when off`() {
        // The local player's UUID decides which actor is the player's own: "Mine" shares it and
        // gets no panel, while "Foe" on the other side and the wild actor each get one.
        val me = UUID.randomUUID()
        fun actor(uuid: UUID, vararg names: String) =
            ClientBattleActor(uuid, names.map { ActiveClientBattlePokemon(ClientBattlePokemon(Component.literal(it))) })
        Minecraft.getInstance().player = LocalPlayer(me)
        CobblemonClient.battle = ClientBattle(
            listOf(ClientBattleSide(listOf(actor(me, "Mine"))), ClientBattleSide(listOf(actor(UUID.randomUUID(), "Foe")))),
            actor(UUID.randomUUID(), "Wild"),
        )
        val withPanel = draw { BattleOverlay().render(it, DeltaTracker()) }
        // Drawing once with the panel off gives the overlay's own lines; the flag is set back
        // before any assert runs, so a failure cannot leave it off for the other tests.
        BattleIvVisibility.enabled = false
        val tiles = draw { BattleOverlay().render(it, DeltaTracker()) }
        BattleIvVisibility.enabled = true
        // The panel only appends: the lines drawn with it on must start with exactly the lines
        // drawn with it off.
        assertEquals(tiles, withPanel.take(tiles.size))
        val panels = withPanel.drop(tiles.size)
        val panel = listOf("HP", "7", "Atk", "7", "Def", "7", "SpA", "7", "SpD", "7", "Spe", "7")
        assertEquals(listOf("Foe") + panel + "Wild" + panel, texts(panels))
        // Finds the line whose text ends with the name and reads its y; for example "text 14,54
        // #FFFFFFFF Foe" splits to "14,54", and the part after the comma is 54.
        val top = { name: String -> panels.first { it.endsWith(" $name") }.split(' ')[1].substringAfter(',').toInt() }
        // The wild actor's panel must start more than 50 pixels below the foe's, so the two stack
        // instead of overlapping.
        assertTrue(top("Wild") > top("Foe") + 50)
    }
}
