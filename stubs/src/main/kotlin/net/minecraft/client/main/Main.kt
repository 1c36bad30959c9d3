// Stand-in for the game's start, run with the loader stand-in (`-javaagent:<stubs jar>=fabric` or
// `=neoforge`): starts the mods, plays each given creature through what the game does with it, then
// renders the client screens and prints what each one draws.
package net.minecraft.client.main

import com.cobblemon.mod.common.api.events.CobblemonEvents
import com.cobblemon.mod.common.api.events.entity.SpawnEvent
import com.cobblemon.mod.common.api.events.pokemon.HatchEggEvent
import com.cobblemon.mod.common.api.events.pokemon.PokemonCapturedEvent
import com.cobblemon.mod.common.api.events.pokemon.PokemonGainedEvent
import com.cobblemon.mod.common.api.events.starter.StarterChosenEvent
import com.cobblemon.mod.common.api.pokemon.stats.Stats
import com.cobblemon.mod.common.client.CobblemonClient
import com.cobblemon.mod.common.client.battle.ActiveClientBattlePokemon
import com.cobblemon.mod.common.client.battle.ClientBattle
import com.cobblemon.mod.common.client.battle.ClientBattleActor
import com.cobblemon.mod.common.client.battle.ClientBattlePokemon
import com.cobblemon.mod.common.client.battle.ClientBattleSide
import com.cobblemon.mod.common.client.gui.battle.BattleOverlay
import com.cobblemon.mod.common.client.gui.pc.PCGUI
import com.cobblemon.mod.common.client.gui.summary.widgets.screens.stats.StatWidget
import com.cobblemon.mod.common.client.gui.trade.TradeGUI
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity
import com.cobblemon.mod.common.pokemon.Pokemon
import java.nio.file.Path
import java.util.UUID
import kotlin.system.exitProcess
import net.minecraft.client.DeltaTracker
import net.minecraft.client.LocalPlayer
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.GuiGraphics
import net.minecraft.core.RegistryAccess
import net.minecraft.nbt.CompoundTag
import net.minecraft.network.chat.Component
import stubs.loader.Loader

object Main {
    /** The five ways the game obtains a creature, each emitting its event. */
    val ROUTES = listOf<Pair<String, (Pokemon) -> Unit>>(
        "spawned" to { CobblemonEvents.POKEMON_ENTITY_SPAWN.emit(SpawnEvent(PokemonEntity(it))) },
        "captured" to { CobblemonEvents.POKEMON_CAPTURED.emit(PokemonCapturedEvent(it)) },
        "chosen as starter" to { CobblemonEvents.STARTER_CHOSEN.emit(StarterChosenEvent(it)) },
        "gained" to { CobblemonEvents.POKEMON_GAINED.emit(PokemonGainedEvent(it)) },
        "hatched" to { CobblemonEvents.HATCH_EGG_POST.emit(HatchEggEvent.Post(it)) },
    )

    /**
     * Unlike the game's launcher, which takes option flags, this takes a game folder and creature
     * specs. It exits with status 2 when fewer than two arguments are given.
     */
    @JvmStatic
    fun main(args: Array<String>) {
        if (args.size < 2) {
            System.err.println("usage: Main <gameDir> <Name:hp,atk,def,spa,spd,spe>...")
            exitProcess(2)
        }
        Loader.startMods(Path.of(args[0]))
        val registries = RegistryAccess()
        val creatures = args.drop(1).mapIndexed { i, arg ->
            val (name, given) = arg.split(':').let { (name, ivs) -> name to ivs.split(',').map(String::toInt) }
            val pokemon = Pokemon(name, given)
            fun show(step: String, ivs: (Stats) -> Int = pokemon.ivs::getOrDefault) =
                println("$name $step: IVs ${Stats.PERMANENT.map(ivs)}")
            show("created")
            val (route, obtain) = ROUTES[i % ROUTES.size]
            obtain(pokemon)
            show(route)
            // A save from before the mod was installed still holds the given IVs.
            pokemon.loadFromNBT(registries, Pokemon(name, given).saveToNBT(registries, CompoundTag()))
            show("loaded from NBT")
            pokemon.ivs[Stats.HP] = 1
            pokemon.evs[Stats.HP] = 100
            show("IV HP and EV HP written as 1 and 100 (EV HP now ${pokemon.evs.getOrDefault(Stats.HP)})")
            show("battle-effective", pokemon.ivs::getEffectiveBattleIV)
            pokemon
        }

        val first = creatures.first()
        val player = LocalPlayer(UUID.randomUUID())
        Minecraft.getInstance().player = player
        screen("PC") { PCGUI(first).render(it) }
        screen("summary, IVs tab") { StatWidget(first, 0).render(it) }
        screen("summary, EVs tab") { StatWidget(first, 1).render(it) }
        screen("trade") { TradeGUI().renderPokemonInfo(first, false, it, 10, 10, 0, 0) }
        val opponents = creatures.map { ActiveClientBattlePokemon(ClientBattlePokemon(Component.literal(it.name))) }
        val sides = listOf(ClientBattleActor(player.uuid, emptyList()), ClientBattleActor(UUID.randomUUID(), opponents))
        CobblemonClient.battle = ClientBattle(sides.map { ClientBattleSide(listOf(it)) }, null)
        screen("battle overlay") { BattleOverlay().render(it, DeltaTracker()) }
    }

    private fun screen(title: String, render: (GuiGraphics) -> Unit) {
        println("== $title")
        GuiGraphics().also(render).drawn.forEach(::println)
    }
}
