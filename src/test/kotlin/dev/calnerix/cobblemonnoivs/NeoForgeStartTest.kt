/*
 * Runs assertStarts; the @Mod path is taken whenever the agent's argument is not fabric.
 */
package dev.calnerix.cobblemonnoivs

import java.nio.file.Path
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir

class NeoForgeStartTest {
    @Test
    fun `the @Mod object starts the mod`(@TempDir gameDir: Path) = assertStarts(gameDir)
}
