/*
 * Fabric entry point that starts CobblemonNoIvs during mod initialization.
 */
package dev.calnerix.cobblemonnoivs

import net.fabricmc.api.ModInitializer
import net.fabricmc.loader.api.FabricLoader

object CobblemonNoIvsFabric : ModInitializer {

    override fun onInitialize() {
        // Hands init the Fabric loader's shared config directory.
        CobblemonNoIvs.init(FabricLoader.getInstance().configDir)
    }
}
