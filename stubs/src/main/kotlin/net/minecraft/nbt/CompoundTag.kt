// Stand-in for the game's NBT compound: named int values.
package net.minecraft.nbt

class CompoundTag {
    private val values = HashMap<String, Int>()

    fun putInt(key: String, value: Int) {
        values[key] = value
    }

    fun getInt(key: String) = values[key] ?: 0
}
