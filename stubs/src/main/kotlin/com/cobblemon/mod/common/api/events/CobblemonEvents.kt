// Stand-in for the extended mod's events: each holds its subscribers, and the game emits to them.
package com.cobblemon.mod.common.api.events

import com.cobblemon.mod.common.api.Priority
import com.cobblemon.mod.common.api.events.entity.SpawnEvent
import com.cobblemon.mod.common.api.events.pokemon.HatchEggEvent
import com.cobblemon.mod.common.api.events.pokemon.PokemonCapturedEvent
import com.cobblemon.mod.common.api.events.pokemon.PokemonGainedEvent
import com.cobblemon.mod.common.api.events.starter.StarterChosenEvent
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity

class EventObservable<T> {
    private val handlers = mutableListOf<(T) -> Unit>()

    /**
     * The priority is ignored here and handlers run in subscription order, whereas Cobblemon
     * orders them by priority.
     */
    fun subscribe(priority: Priority, handler: (T) -> Unit) {
        handlers += handler
    }

    fun emit(event: T) = handlers.forEach { it(event) }
}

object CobblemonEvents {
    val POKEMON_ENTITY_SPAWN = EventObservable<SpawnEvent<PokemonEntity>>()
    val POKEMON_CAPTURED = EventObservable<PokemonCapturedEvent>()
    val STARTER_CHOSEN = EventObservable<StarterChosenEvent>()
    val POKEMON_GAINED = EventObservable<PokemonGainedEvent>()
    val HATCH_EGG_POST = EventObservable<HatchEggEvent.Post>()
}
