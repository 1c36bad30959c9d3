// Stand-in for the Fabric-style loader's API: the loader and the config folder it hands to mods.
package net.fabricmc.loader.api

import java.nio.file.Path

class FabricLoader private constructor() {
    lateinit var configDir: Path

    companion object {
        private val INSTANCE = FabricLoader()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
