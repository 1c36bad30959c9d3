/*
 * Checks that IVs read as the configured value however a creature gets them: through each obtain
 * event, loading from NBT, a direct IV write, and as the battle-effective IV. The mods start once
 * for the class, so the config and IvEqualizer's value are shared by every test.
 */
package dev.calnerix.cobblemonnoivs

import com.cobblemon.mod.common.api.pokemon.stats.Stats
import dev.calnerix.cobblemonnoivs.event.IvEqualizer
import java.nio.file.Path
import net.minecraft.client.main.Main
import net.minecraft.core.RegistryAccess
import net.minecraft.nbt.CompoundTag
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.BeforeAll
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir

/** Jobs 4-7, with the mod started as Fabric and ivValue 7 in its config. */
class IvJobsTest {
    companion object {
        @JvmStatic
        @BeforeAll
        fun start(@TempDir gameDir: Path) {
            startMods(gameDir, """{"ivValue": 7}""")
        }
    }

    /**
     * Creatures are made with IVs 1 to 6, so a list of six 7s shows that every one was replaced.
     */
    private val sevens = List(6) { 7 }

    @Test
    fun `each way of obtaining a creature equalizes its IVs`() {
        // The route name is passed as the failure message, so a failing assert names the route.
        for ((route, obtain) in Main.ROUTES) assertEquals(sevens, ivs(creature().also(obtain)), route)
    }

    @Test
    fun `loading from NBT equalizes`() {
        // The saved tag holds whatever IVs this creature had; loading must still give 7 for each
        // stat.
        val saved = creature().saveToNBT(RegistryAccess(), CompoundTag())
        assertEquals(sevens, ivs(creature().loadFromNBT(RegistryAccess(), saved)))
    }

    @Test
    fun `an IV write stores ivValue while an EV write keeps its value`() {
        val pokemon = creature()
        pokemon.ivs[Stats.HP] = 20
        pokemon.evs[Stats.HP] = 20
        // An IV write of 20 reads back as 7, while the EV write of 20 stays 20.
        assertEquals(listOf(7, 20), listOf(pokemon.ivs.getOrDefault(Stats.HP), pokemon.evs.getOrDefault(Stats.HP)))
    }

    @Test
    fun `the battle IV is ivValue and follows a change`() {
        val pokemon = creature()
        assertEquals(7, pokemon.ivs.getEffectiveBattleIV(Stats.ATK))
        // ivValue is shared with the other tests, so finally puts it back to 7 even when the
        // assert fails.
        IvEqualizer.ivValue = 12
        try {
            assertEquals(12, pokemon.ivs.getEffectiveBattleIV(Stats.ATK))
        } finally {
            IvEqualizer.ivValue = 7
        }
    }
}
