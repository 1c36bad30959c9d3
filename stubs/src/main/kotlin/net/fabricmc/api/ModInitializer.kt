// Stand-in for the Fabric-style loader's API: the type of a mod's `main` entrypoint.
package net.fabricmc.api

interface ModInitializer {
    fun onInitialize()
}
