/*
 * Forces every permanent-stat IV of a Pokemon to one shared value. register hooks equalize into
 * five Cobblemon events (entity spawn, capture, starter choice, gain and the post-hatch egg
 * event), so it has to run before those events fire. The value comes from ivValue at the moment
 * each event is handled, so a change reaches only Pokemon handled afterwards.
 */
package dev.calnerix.cobblemonnoivs.event

import com.cobblemon.mod.common.api.Priority
import com.cobblemon.mod.common.api.events.CobblemonEvents
import com.cobblemon.mod.common.api.events.entity.SpawnEvent
import com.cobblemon.mod.common.api.events.pokemon.HatchEggEvent
import com.cobblemon.mod.common.api.events.pokemon.PokemonCapturedEvent
import com.cobblemon.mod.common.api.events.pokemon.PokemonGainedEvent
import com.cobblemon.mod.common.api.events.starter.StarterChosenEvent
import com.cobblemon.mod.common.api.pokemon.stats.Stats
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity
import com.cobblemon.mod.common.pokemon.Pokemon
import dev.calnerix.cobblemonnoivs.NoIvsConfig
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

object IvEqualizer {
    /**
     * Volatile so a new value set from another thread is seen by later event handlers; it starts
     * at the config default.
     */
    @Volatile
    @JvmField
    var ivValue: Int = NoIvsConfig.DEFAULT_IV_VALUE

    fun register() {
        CobblemonEvents.POKEMON_ENTITY_SPAWN.subscribe(Priority.NORMAL) { event: SpawnEvent<PokemonEntity> ->
            equalize(event.entity.pokemon)
        }
        CobblemonEvents.POKEMON_CAPTURED.subscribe(Priority.NORMAL) { event: PokemonCapturedEvent ->
            equalize(event.pokemon)
        }
        CobblemonEvents.STARTER_CHOSEN.subscribe(Priority.NORMAL) { event: StarterChosenEvent ->
            equalize(event.pokemon)
        }
        CobblemonEvents.POKEMON_GAINED.subscribe(Priority.NORMAL) { event: PokemonGainedEvent ->
            equalize(event.pokemon)
        }
        CobblemonEvents.HATCH_EGG_POST.subscribe(Priority.NORMAL) { event: HatchEggEvent.Post -> equalize(event.pokemon) }
    }

    /** Sets the IV of every permanent stat to the current [ivValue]. */
    @JvmStatic
    fun equalize(pokemon: Pokemon) {
        // Read once, so every stat of this Pokemon gets the same value even if ivValue changes
        // mid-loop.
        val value = ivValue
        for (stat in Stats.PERMANENT) {
            pokemon.setIV(stat, value)
        }
    }
}
