// Stand-ins for the extended mod's events on obtaining a creature.
package com.cobblemon.mod.common.api.events.pokemon

import com.cobblemon.mod.common.pokemon.Pokemon

class PokemonCapturedEvent(val pokemon: Pokemon)

class PokemonGainedEvent(val pokemon: Pokemon)

class HatchEggEvent {
    class Post(val pokemon: Pokemon)
}
