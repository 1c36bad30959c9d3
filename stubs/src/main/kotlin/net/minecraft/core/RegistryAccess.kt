// Stand-in for the game's registry access, handed to NBT loading.
package net.minecraft.core

class RegistryAccess
