// Stand-in for the game's drawing: GuiGraphics keeps each text and filled rectangle it is asked to
// draw, one line each, for the stand-in game to print and tests to read. Font has a fixed advance.
package net.minecraft.client.gui

import net.minecraft.network.chat.Component

class Font {
    fun width(text: String) = text.length * 6

    fun width(text: Component) = width(text.getString())
}

class GuiGraphics {
    val drawn = mutableListOf<String>()

    fun drawString(font: Font, text: Component, x: Int, y: Int, colour: Int, shadow: Boolean): Int {
        drawn += "text $x,$y #%08X %s".format(colour, text.getString())
        return x + font.width(text)
    }

    fun fill(x1: Int, y1: Int, x2: Int, y2: Int, colour: Int) {
        drawn += "fill $x1,$y1 $x2,$y2 #%08X".format(colour)
    }
}
