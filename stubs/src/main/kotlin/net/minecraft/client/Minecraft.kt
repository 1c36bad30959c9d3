// Stand-in for the game client: its local player, font and window.
package net.minecraft.client

import java.util.UUID
import net.minecraft.client.gui.Font

class Minecraft private constructor() {
    @JvmField
    var player: LocalPlayer? = null

    @JvmField
    val font = Font()

    /**
     * Fixed here; the game's changes with the window.
     */
    val window = Window(427)

    companion object {
        private val INSTANCE = Minecraft()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}

class LocalPlayer(val uuid: UUID)

class Window(val guiScaledWidth: Int)

class DeltaTracker
