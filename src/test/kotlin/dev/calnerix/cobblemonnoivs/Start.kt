package dev.calnerix.cobblemonnoivs

import com.cobblemon.mod.common.api.events.CobblemonEvents
import com.cobblemon.mod.common.api.events.pokemon.PokemonGainedEvent
import com.cobblemon.mod.common.api.pokemon.stats.Stats
import com.cobblemon.mod.common.pokemon.Pokemon
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.nio.file.Files
import java.nio.file.Path
import org.junit.jupiter.api.Assertions.assertEquals
import stubs.loader.Loader

/** Starts the mods through the loader this JVM was started with, after writing [config]; returns the log. */
fun startMods(gameDir: Path, config: String? = null): String {
    val file = gameDir.resolve("config/cobblemon-no-ivs.json")
    // The file is written before the mods start so that they read it. A fresh temp folder has no
    // config folder yet.
    if (config != null) Files.writeString(Files.createDirectories(file.parent).resolve(file.fileName), config)
    val log = ByteArrayOutputStream()
    val err = System.err
    // The log is read from System.err. finally restores the stream, so a failed start does not
    // leave it redirected.
    System.setErr(PrintStream(log, true))
    try {
        Loader.startMods(gameDir)
    } finally {
        System.setErr(err)
    }
    return log.toString()
}

/**
 * IVs 1 to 6 in PERMANENT order. None equals 7 or 31, so any stat that was not equalized shows.
 */
fun creature() = Pokemon("Eevee", listOf(1, 2, 3, 4, 5, 6))

fun ivs(pokemon: Pokemon) = Stats.PERMANENT.map { pokemon.ivs.getOrDefault(it) }

/** Jobs 1 and 2: the config file is created, one "ready" line is logged and the equalizer is registered. */
fun assertStarts(gameDir: Path) {
    val log = startMods(gameDir)
    // No config is written here, so the defaults apply and every IV becomes 31.
    assertEquals(NoIvsConfig(), NoIvsConfig.load(gameDir.resolve("config")))
    assertEquals(1, log.lines().count { "ready" in it }, log)
    val pokemon = creature()
    CobblemonEvents.POKEMON_GAINED.emit(PokemonGainedEvent(pokemon))
    assertEquals(List(6) { 31 }, ivs(pokemon))
}
