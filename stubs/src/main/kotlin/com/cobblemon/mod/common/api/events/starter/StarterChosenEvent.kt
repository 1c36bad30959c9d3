// Stand-in for the extended mod's starter chosen event.
package com.cobblemon.mod.common.api.events.starter

import com.cobblemon.mod.common.pokemon.Pokemon

class StarterChosenEvent(val pokemon: Pokemon)
