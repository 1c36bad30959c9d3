/*
 * Shared on/off flag, off by default, visible across threads once written.
 */
package dev.calnerix.cobblemonnoivs.event

import kotlin.jvm.JvmField

object BattleIvVisibility {
    @Volatile
    @JvmField
    var enabled: Boolean = false
}
