// Stand-in for the extended mod's entity spawn event.
package com.cobblemon.mod.common.api.events.entity

class SpawnEvent<T>(val entity: T)
