// Stand-in for the extended mod's text drawing helper. Callers leave the defaults out, so their calls go
// through drawScaledText$default.
package com.cobblemon.mod.common.client.render

import net.minecraft.client.Minecraft
import net.minecraft.client.gui.GuiGraphics
import net.minecraft.network.chat.MutableComponent

fun drawScaledText(context: GuiGraphics, text: MutableComponent, x: Number, y: Number, colour: Int = -1) {
    context.drawString(Minecraft.getInstance().font, text, x.toInt(), y.toInt(), colour, false)
}
