/*
 * Runs assertStarts in a fresh folder, under whichever loader the JVM's agent chose.
 */
package dev.calnerix.cobblemonnoivs

import java.nio.file.Path
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir

class FabricStartTest {
    @Test
    fun `the main entrypoint starts the mod`(@TempDir gameDir: Path) = assertStarts(gameDir)
}
