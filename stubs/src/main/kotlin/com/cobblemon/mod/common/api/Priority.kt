// Stand-in for the extended mod's event priority.
package com.cobblemon.mod.common.api

/**
 * Cobblemon has more levels.
 */
enum class Priority { NORMAL }
