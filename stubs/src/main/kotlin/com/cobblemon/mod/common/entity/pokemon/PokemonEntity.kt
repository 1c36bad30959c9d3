// Stand-in for the extended mod's creature entity.
package com.cobblemon.mod.common.entity.pokemon

import com.cobblemon.mod.common.pokemon.Pokemon

class PokemonEntity(val pokemon: Pokemon)
