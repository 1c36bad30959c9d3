// Stand-ins for the extended mod's client view of a battle: sides, actors and their active creatures.
package com.cobblemon.mod.common.client.battle

import java.util.UUID
import net.minecraft.network.chat.MutableComponent

class ClientBattle(val sides: List<ClientBattleSide>, val wildActor: ClientBattleActor?)

class ClientBattleSide(val actors: List<ClientBattleActor>)

class ClientBattleActor(val uuid: UUID, val activePokemon: List<ActiveClientBattlePokemon>)

class ActiveClientBattlePokemon(val battlePokemon: ClientBattlePokemon?)

class ClientBattlePokemon(val displayName: MutableComponent)
