// Stand-in for the extended mod's client: the battle being shown.
package com.cobblemon.mod.common.client

import com.cobblemon.mod.common.client.battle.ClientBattle

object CobblemonClient {
    var battle: ClientBattle? = null
}
