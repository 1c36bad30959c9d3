/*
 * Draws one fixed-height panel per opponent, right-aligned and stacked downward, each holding the
 * Pokemon's name above a two-column grid of six stat cells. Every cell shows the same number,
 * IvEqualizer.ivValue. Column widths are measured once per frame from the labels and that number,
 * while panel width varies with each name.
 */
package dev.calnerix.cobblemonnoivs.client.battle

import com.cobblemon.mod.common.client.battle.ClientBattlePokemon
import dev.calnerix.cobblemonnoivs.event.IvEqualizer
import kotlin.math.max
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.Font
import net.minecraft.client.gui.GuiGraphics
import net.minecraft.network.chat.Component

/**
 * Draws each active opponent Pokemon's IV spread as a compact panel,
 * anchored to the right edge of the screen stacked below Cobblemon's battle
 * mini-tiles.
 */
object BattleIvPanel {

    private const val TOP_GAP = 6   // gap below the last battle mini-tile
    private const val PANEL_GAP = 4
    private const val PAD = 5
    /**
     * Vertical step between stat rows; three rows fill each column.
     */
    private const val ROW_H = 10
    private const val HEADER_H = 12
    private const val COL_GAP = 10      // gap between the two stat columns
    private const val DIVIDER_GAP = 3

    private const val IV_MAX = 31

    /**
     * ARGB values above Int.MAX_VALUE are Long literals in Kotlin, hence toInt(); alpha 0xE0
     * leaves the background slightly translucent.
     */
    private const val COLOR_BG = 0xE0141414.toInt()
    private const val COLOR_BORDER = 0xFFFFD700.toInt() // gold
    private const val COLOR_DIVIDER = 0x50FFFFFF
    private const val COLOR_TEXT = 0xFFFFFFFF.toInt()
    private const val COLOR_LABEL = 0xFFB0B0B0.toInt()
    private const val COLOR_IV_PERFECT = 0xFF7CFF7C.toInt()
    private const val COLOR_IV_ZERO = 0xFFFC5454.toInt()

    /**
     * The first three keys form the left column and the rest the right; each key is also the
     * suffix of its translation key.
     */
    private val STAT_KEYS = listOf("hp", "atk", "def", "spa", "spd", "spe")

    fun render(context: GuiGraphics, opponents: List<ClientBattlePokemon>) {
        val client = Minecraft.getInstance()
        val font = client.font

        // Built once per frame, because every stat shows the same configured value.
        val valueText = Component.literal(IvEqualizer.ivValue.toString())
        val valueColor = when {
            IvEqualizer.ivValue >= IV_MAX -> COLOR_IV_PERFECT
            IvEqualizer.ivValue <= 0 -> COLOR_IV_ZERO
            else -> COLOR_TEXT
        }

        // Two-column IV grid (3 stats each). Each column is as wide as its widest cell.
        val left = STAT_KEYS.subList(0, 3)
        val right = STAT_KEYS.subList(3, 6)
        val col0W = left.maxOf { cellW(font, valueText, it) }
        val col1W = right.maxOf { cellW(font, valueText, it) }
        val gridW = col0W + COL_GAP + col1W

        // With these constants: 5*2 + 12 + 3 + 10*3 = 55.
        val panelH = PAD * 2 + HEADER_H + DIVIDER_GAP + ROW_H * 3

        // Stack below the battle mini-tiles, one tile per opponent.
        val tileBlockBottom = 10 + max(0, opponents.size - 1) * 40 + 40
        // Panels are right-aligned to this x and grow leftward by their width.
        val rightEdge = client.window.guiScaledWidth - 12
        var y = tileBlockBottom + TOP_GAP

        for (pokemon in opponents) {
            val name = pokemon.displayName
            // A name wider than the grid widens the panel; the grid stays left-aligned.
            val contentW = max(font.width(name), gridW)
            val panelW = PAD * 2 + contentW
            val x = rightEdge - panelW

            // Background first, so the text drawn after it lands on top.
            drawBox(context, x, y, panelW, panelH)
            context.drawString(font, name, x + PAD, y + PAD, COLOR_TEXT, true)

            val dividerY = y + PAD + HEADER_H
            context.fill(x + PAD, dividerY, x + panelW - PAD, dividerY + 1, COLOR_DIVIDER)

            val rowsTop = dividerY + DIVIDER_GAP
            // Left column: rows stacked. Right column: same rows, offset to the right.
            var ry = rowsTop
            for (key in left) {
                drawIvCell(context, font, key, valueText, valueColor, x + PAD, ry)
                ry += ROW_H
            }
            ry = rowsTop
            // Starting after the widest left cell plus the gap keeps the columns from overlapping.
            val rightX = x + PAD + col0W + COL_GAP
            for (key in right) {
                drawIvCell(context, font, key, valueText, valueColor, rightX, ry)
                ry += ROW_H
            }

            // Each panel advances y by 55 + 4 = 59.
            y += panelH + PANEL_GAP
        }
    }

    private fun drawIvCell(
        context: GuiGraphics,
        font: Font,
        key: String,
        valueText: Component,
        valueColor: Int,
        x: Int,
        y: Int,
    ) {
        val label = label(key)
        context.drawString(font, label, x, y, COLOR_LABEL, true)
        // The offset is label width plus one space, the same sum cellW measures, so the drawn
        // cells match the computed column widths.
        context.drawString(font, valueText, x + font.width(label) + font.width(" "), y, valueColor, true)
    }

    /**
     * Fills the background, then draws four 1-pixel border strips over its edges.
     */
    private fun drawBox(context: GuiGraphics, x: Int, y: Int, w: Int, h: Int) {
        context.fill(x, y, x + w, y + h, COLOR_BG)
        context.fill(x, y, x + w, y + 1, COLOR_BORDER)
        context.fill(x, y + h - 1, x + w, y + h, COLOR_BORDER)
        context.fill(x, y, x + 1, y + h, COLOR_BORDER)
        context.fill(x + w - 1, y, x + w, y + h, COLOR_BORDER)
    }

    /** Localized stat label for [key]. */
    private fun label(key: String): Component = Component.translatable("cobblemon-no-ivs.battleiv.$key")

    /**
     * Mirrors drawIvCell's layout; both must change together.
     */
    private fun cellW(font: Font, valueText: Component, key: String): Int {
        return font.width(label(key)) + font.width(" ") + font.width(valueText)
    }
}
