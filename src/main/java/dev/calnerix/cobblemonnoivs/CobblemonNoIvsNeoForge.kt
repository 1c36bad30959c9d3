/*
 * NeoForge entrypoint that runs the shared init with the loader's config directory.
 */
package dev.calnerix.cobblemonnoivs

import net.neoforged.fml.common.Mod
import net.neoforged.fml.loading.FMLPaths

@Mod("cobblemon_no_ivs")
object CobblemonNoIvsNeoForge {
    init {
        CobblemonNoIvs.init(FMLPaths.CONFIGDIR.get())
    }
}
