/*
 * Loads the JSON config at startup and copies its IV value and battle-panel switch into
 * IvEqualizer and BattleIvVisibility. It then registers IvEqualizer and logs the active settings.
 * The guard flag makes every call after the first return immediately.
 */
package dev.calnerix.cobblemonnoivs

import dev.calnerix.cobblemonnoivs.event.BattleIvVisibility
import dev.calnerix.cobblemonnoivs.event.IvEqualizer
import java.nio.file.Path
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic
import org.slf4j.Logger
import org.slf4j.LoggerFactory

object CobblemonNoIvs {
    const val MOD_ID = "cobblemon-no-ivs"

    @JvmField
    val LOGGER: Logger = LoggerFactory.getLogger(MOD_ID)

    /**
     * Set on the first init call, so a repeated entrypoint call does not reload the config or
     * register again.
     */
    @Volatile
    private var initialized = false

    /**
     * Loads config and wires everything up. Loader entrypoints call this once.
     * `configDir` is the loader's config directory (e.g. `<game>/config`).
     */
    @JvmStatic
    fun init(configDir: Path) {
        if (initialized) return
        initialized = true

        val config = NoIvsConfig.load(configDir)
        // Both fields are assigned before IvEqualizer.register() runs.
        IvEqualizer.ivValue = config.ivValue
        BattleIvVisibility.enabled = config.showBattleIvs
        IvEqualizer.register()

        LOGGER.info(
            "[{}] ready — every Pokemon will have all IVs set to {} (battle IV panel: {})",
            MOD_ID, config.ivValue, if (config.showBattleIvs) "on" else "off",
        )
    }
}
