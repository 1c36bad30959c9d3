// Stand-in for the extended mod's summary stats widget: the selected tab's values, and a polygon of them
// with its labels (the stat names and "value/max").
package com.cobblemon.mod.common.client.gui.summary.widgets.screens.stats

import com.cobblemon.mod.common.api.pokemon.stats.Stats
import com.cobblemon.mod.common.pokemon.Pokemon
import java.awt.Color
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.GuiGraphics
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.MutableComponent
import org.joml.Vector3f

class StatWidget(private val pokemon: Pokemon, var statTabIndex: Int) {
    private val statOptions = listOf("ivs", "evs")
    private lateinit var context: GuiGraphics
    private val ivsTab get() = statOptions[statTabIndex] == "ivs"
    private val max get() = if (ivsTab) 31 else 252

    fun render(context: GuiGraphics) {
        this.context = context
        val values = Stats.PERMANENT.map((if (ivsTab) pokemon.ivs else pokemon.evs)::getOrDefault)
        drawStatPolygon(values, Vector3f(0.5f, 0.8f, 1f))
        val labels = Stats.PERMANENT.zip(values).flatMap { (stat, value) ->
            listOf(Component.literal("$stat"), Component.literal("$value/$max"))
        }
        renderPolygonLabels(context, labels, statValuesAsText(values, false), 1.0, true)
    }

    fun statValuesAsText(values: List<Int>, withMax: Boolean) =
        values.map { Component.literal(if (withMax) "$it/$max" else "$it") }

    fun renderPolygonLabels(context: GuiGraphics, labels: List<MutableComponent>, values: List<MutableComponent>,
        scale: Double, shadow: Boolean) {
        (labels + values).forEachIndexed { i, text ->
            context.drawString(Minecraft.getInstance().font, text, 10, (10 + 10 * i * scale).toInt(), -1, shadow)
        }
    }

    /**
     * Each value becomes one filled bar, its width the value plus one, where Cobblemon's summary
     * draws a single polygon.
     */
    fun drawStatPolygon(values: List<Int>, colour: Vector3f) {
        val argb = Color(colour.x, colour.y, colour.z).rgb
        values.forEachIndexed { i, value -> context.fill(120, 10 + 8 * i, 121 + value, 16 + 8 * i, argb) }
    }
}
