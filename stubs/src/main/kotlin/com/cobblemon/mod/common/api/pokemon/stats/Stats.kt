// Stand-in for the extended mod's stats: the six permanent ones.
package com.cobblemon.mod.common.api.pokemon.stats

interface Stat

enum class Stats : Stat {
    HP, ATK, DEF, SPA, SPD, SPE;

    companion object {
        val PERMANENT = entries.toSet()
    }
}
