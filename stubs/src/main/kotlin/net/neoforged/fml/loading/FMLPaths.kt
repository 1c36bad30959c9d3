// Stand-in for the NeoForge-style loader's API: the folders it hands to mods.
package net.neoforged.fml.loading

import java.nio.file.Path

enum class FMLPaths {
    CONFIGDIR;

    lateinit var path: Path

    fun get(): Path = path
}
