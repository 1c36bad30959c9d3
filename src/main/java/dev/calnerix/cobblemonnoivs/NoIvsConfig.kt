package dev.calnerix.cobblemonnoivs

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dev.calnerix.cobblemonnoivs.CobblemonNoIvs.LOGGER
import dev.calnerix.cobblemonnoivs.CobblemonNoIvs.MOD_ID
import java.nio.file.Files
import java.nio.file.Path

/**
 * Config for Cobblemon No IVs, backed by a single JSON file in the loader's
 * config directory. Values are validated and clamped on load; a missing file
 * yields defaults and is written out so it exists for editing.
 *
 * - [ivValue]: the IV every stat is set to (0-31).
 * - [showBattleIvs]: show the opponent's IV spread in a panel during battles.
 */
data class NoIvsConfig(
    val ivValue: Int = DEFAULT_IV_VALUE,
    val showBattleIvs: Boolean = false,
) {
    companion object {
        const val DEFAULT_IV_VALUE = 31
        const val MIN_IV = 0
        const val MAX_IV = 31

        private val GSON: Gson = GsonBuilder().setPrettyPrinting().create()

        /** Loads (or creates with defaults) the config file in [configDir]. */
        fun load(configDir: Path): NoIvsConfig {
            val file = configDir.resolve("$MOD_ID.json")

            // A missing file gives null and an unreadable or malformed one is logged; both fall
            // back to defaults.
            val read = runCatching {
                if (Files.exists(file)) {
                    Files.newBufferedReader(file).use { GSON.fromJson(it, NoIvsConfig::class.java) }
                } else {
                    null
                }
            }.onFailure {
                LOGGER.error("Failed to read config at {}, falling back to defaults", file, it)
            }
            val config = read.getOrNull() ?: NoIvsConfig()

            // Values read from the file are not validated, so clamp them into the IV range.
            val sanitized = if (config.ivValue in MIN_IV..MAX_IV) {
                config
            } else {
                LOGGER.warn("ivValue {} is out of range [{}..{}], coercing", config.ivValue, MIN_IV, MAX_IV)
                config.copy(ivValue = config.ivValue.coerceIn(MIN_IV, MAX_IV))
            }

            // Rewrites a file that was read or missing, so a new or clamped config is persisted; an
            // unreadable file is kept for the user to fix. A failed write is only logged and the
            // in-memory config is still returned.
            if (read.isSuccess) runCatching {
                Files.createDirectories(configDir)
                Files.newBufferedWriter(file).use { GSON.toJson(sanitized, it) }
            }.onFailure {
                LOGGER.error("Failed to write config at {}", file, it)
            }

            return sanitized
        }
    }
}
