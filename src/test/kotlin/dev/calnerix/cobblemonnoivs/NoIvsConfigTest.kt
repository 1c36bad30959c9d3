/*
 * Checks NoIvsConfig.load against a temporary folder. When the file is missing, the defaults are
 * returned and written; an out-of-range value is clamped and saved back; a file that fails to
 * parse is left as it was and the defaults are returned.
 */
package dev.calnerix.cobblemonnoivs

import java.nio.file.Files
import java.nio.file.Path
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir

class NoIvsConfigTest {
    @TempDir
    lateinit var dir: Path

    private val file get() = dir.resolve("cobblemon-no-ivs.json")

    /**
     * Whitespace is stripped so the check does not depend on how the JSON is laid out.
     */
    private fun written() = Files.readString(file).replace(Regex("\\s"), "")

    @Test
    fun `missing file gives the defaults and writes them`() {
        assertEquals(NoIvsConfig(31, false), NoIvsConfig.load(dir))
        assertEquals("""{"ivValue":31,"showBattleIvs":false}""", written())
    }

    @Test
    fun `out-of-range ivValue is clamped and written back`() {
        Files.writeString(file, """{"ivValue": -3, "showBattleIvs": true}""")
        assertEquals(NoIvsConfig(0, true), NoIvsConfig.load(dir))
        assertEquals("""{"ivValue":0,"showBattleIvs":true}""", written())
    }

    @Test
    fun `malformed file gives the defaults and is kept`() {
        Files.writeString(file, "{ivValue")
        assertEquals(NoIvsConfig(), NoIvsConfig.load(dir))
        assertEquals("{ivValue", Files.readString(file))
    }
}
