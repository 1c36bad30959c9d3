// Stand-in for the extended mod's creature and its stat maps. A new creature's IVs (given here, where
// the game rolls them) and IVs loaded from NBT go straight into the map, not through set().
package com.cobblemon.mod.common.pokemon

import com.cobblemon.mod.common.api.pokemon.stats.Stat
import com.cobblemon.mod.common.api.pokemon.stats.Stats
import net.minecraft.core.RegistryAccess
import net.minecraft.nbt.CompoundTag

open class PokemonStats {
    val values = HashMap<Stat, Int>()

    operator fun set(stat: Stat, value: Int) {
        values[stat] = value
    }

    fun getOrDefault(stat: Stat) = values[stat] ?: 0
}

class IVs : PokemonStats() {
    /**
     * Returns the stored IV; Cobblemon's also applies hyper training.
     */
    fun getEffectiveBattleIV(stat: Stat) = getOrDefault(stat)
}

class EVs : PokemonStats()

class Pokemon(val name: String, ivs: List<Int>) {
    val ivs = IVs()
    val evs = EVs()

    init {
        Stats.PERMANENT.zip(ivs).forEach { (stat, iv) -> this.ivs.values[stat] = iv }
    }

    fun setIV(stat: Stat, value: Int) {
        ivs[stat] = value
    }

    fun saveToNBT(registryAccess: RegistryAccess, nbt: CompoundTag): CompoundTag {
        Stats.PERMANENT.forEach { nbt.putInt("IV_$it", ivs.getOrDefault(it)) }
        return nbt
    }

    fun loadFromNBT(registryAccess: RegistryAccess, nbt: CompoundTag): Pokemon {
        Stats.PERMANENT.forEach { ivs.values[it] = nbt.getInt("IV_$it") }
        return this
    }
}
