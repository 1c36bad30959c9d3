// Stand-in for the game's text components. A translatable text is looked up in the en_us lang file of
// its namespace (assets/<namespace>/lang/en_us.json on the class path), or shows its key.
package net.minecraft.network.chat

import com.google.gson.Gson

interface Component {
    fun getString(): String

    companion object {
        private val LANG = HashMap<String, Map<*, *>>()

        @JvmStatic
        fun literal(text: String) = MutableComponent { text }

        @JvmStatic
        fun translatable(key: String) = MutableComponent {
            val namespace = key.substringBefore('.')
            val lang = LANG.getOrPut(namespace) {
                ClassLoader.getSystemResource("assets/$namespace/lang/en_us.json")
                    ?.let { Gson().fromJson(it.readText(), Map::class.java) } ?: emptyMap<String, String>()
            }
            lang[key] as String? ?: key
        }
    }
}

class MutableComponent(private val text: () -> String) : Component {
    override fun getString() = text()
}
