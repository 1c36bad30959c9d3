// Stand-in for the two mod loaders: a Java agent (`-javaagent:<stubs jar>=fabric` or `=neoforge`)
// that registers the chosen loader's mixin configs with the real Mixin library before the game's
// classes load, and starts the mods' entry classes when the game asks.
package stubs.loader

import com.google.gson.JsonParser
import com.llamalad7.mixinextras.MixinExtrasBootstrap
import java.io.File
import java.io.InputStream
import java.lang.instrument.ClassFileTransformer
import java.lang.instrument.Instrumentation
import java.net.URL
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths
import java.security.ProtectionDomain
import net.fabricmc.api.ModInitializer
import net.fabricmc.loader.api.FabricLoader
import net.neoforged.fml.common.Mod
import net.neoforged.fml.loading.FMLPaths
import org.objectweb.asm.ClassReader
import org.objectweb.asm.tree.ClassNode
import org.spongepowered.asm.launch.MixinBootstrap
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual
import org.spongepowered.asm.mixin.MixinEnvironment
import org.spongepowered.asm.mixin.Mixins
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory
import org.spongepowered.asm.service.IClassBytecodeProvider
import org.spongepowered.asm.service.IClassProvider
import org.spongepowered.asm.service.IGlobalPropertyService
import org.spongepowered.asm.service.IPropertyKey
import org.spongepowered.asm.service.MixinService
import org.spongepowered.asm.service.MixinServiceAbstract

object Loader {
    private const val NEOFORGE_TOML = "META-INF/neoforge.mods.toml"
    // Classes never handed to Mixin: the JDK's, Kotlin's, this loader's, Mixin's, ASM's, Guava's, Gson's and MixinExtras'.
    private val OWN = listOf("java/", "jdk/", "sun/", "kotlin/", "stubs/", "org/spongepowered/", "org/objectweb/",
        "com/google/", "com/llamalad7/")
    private lateinit var kind: String

    @JvmStatic
    fun premain(arg: String, inst: Instrumentation) {
        kind = arg
        MixinBootstrap.init()
        mixinConfigs().forEach(Mixins::addConfiguration)
        // This is always the client side, whereas Fabric and NeoForge set the side from the
        // environment they run in.
        MixinEnvironment.getDefaultEnvironment().side = MixinEnvironment.Side.CLIENT
        val transformer = (MixinService.getService() as LoaderService).createTransformer()
        MixinExtrasBootstrap.init()
        inst.addTransformer(object : ClassFileTransformer {
            override fun transform(loader: ClassLoader?, name: String?, type: Class<*>?, domain: ProtectionDomain?,
                bytes: ByteArray): ByteArray? = if (loader == null || name == null || OWN.any(name::startsWith)) null
                else transformer.transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), bytes)
        })
    }

    /** Starts every mod of the chosen loader with `<gameDir>/config` as its config folder. */
    @JvmStatic
    fun startMods(gameDir: Path) {
        val configDir = gameDir.resolve("config")
        if (kind == "fabric") {
            FabricLoader.getInstance().configDir = configDir
            // Each `main` entrypoint goes through the Kotlin adapter: the object's INSTANCE.
            for (mod in fabricMods()) for (entry in mod["entrypoints"].asJsonObject["main"].asJsonArray) {
                // Each entry must be a JSON object whose class exposes an INSTANCE field, and any
                // adapter it names is ignored; Fabric also accepts a plain class-name string, and
                // its default adapter constructs a class through its no-argument constructor.
                val type = Class.forName(entry.asJsonObject["value"].asString)
                (type.getField("INSTANCE").get(null) as ModInitializer).onInitialize()
            }
            return
        }
        FMLPaths.CONFIGDIR.path = configDir
        // Kotlin for Forge constructs the object whose @Mod value is the modId: by taking its INSTANCE.
        for (url in resources(NEOFORGE_TOML)) {
            // Only the first modId in the file is used, while a NeoForge mods.toml may list
            // several mods.
            val modId = Regex("modId\\s*=\\s*\"(.+?)\"").find(url.readText())!!.groupValues[1]
            val root = Paths.get(url.toURI()).parent.parent
            val classes = Files.walk(root).use { files -> files.filter { it.toString().endsWith(".class") }.toList() }
            // Entry classes under the toml's root are found by searching each class file's bytes
            // for the @Mod descriptor, where NeoForge uses its scanned annotation data.
            classes.filter { String(Files.readAllBytes(it), Charsets.ISO_8859_1).contains("Lnet/neoforged/fml/common/Mod;") }
                .map { root.relativize(it).toString().removeSuffix(".class").replace(File.separatorChar, '.') }
                .map { Class.forName(it, false, ClassLoader.getSystemClassLoader()) }
                .filter { it.getAnnotation(Mod::class.java)?.value == modId }
                .forEach { it.getField("INSTANCE").get(null) }
        }
    }

    private fun resources(name: String) = ClassLoader.getSystemResources(name).toList()

    private fun fabricMods() = resources("fabric.mod.json").map { JsonParser.parseString(it.readText()).asJsonObject }

    private fun mixinConfigs() = if (kind == "fabric") {
        fabricMods().flatMap { mod -> mod["mixins"].asJsonArray.map { it.asString } }
    } else {
        resources(NEOFORGE_TOML).flatMap { url ->
            Regex("config\\s*=\\s*\"(.+?)\"").findAll(url.readText()).map { it.groupValues[1] }
        }
    }
}

/** The Mixin service of the stand-in loader: classes and their bytes come from the system class loader. */
class LoaderService : MixinServiceAbstract(), IClassProvider, IClassBytecodeProvider {
    override fun getName() = "stand-in loader"
    override fun isValid() = true
    override fun getInitialPhase() = MixinEnvironment.Phase.DEFAULT
    override fun getClassProvider() = this
    override fun getBytecodeProvider() = this
    override fun getTransformerProvider() = null
    override fun getClassTracker() = null
    override fun getAuditTrail() = null
    override fun getPlatformAgents() = emptyList<String>()
    override fun getPrimaryContainer() = ContainerHandleVirtual(name)
    override fun getResourceAsStream(name: String): InputStream? = ClassLoader.getSystemResourceAsStream(name)
    override fun getClassPath() = emptyArray<URL>()
    override fun findClass(name: String) = findClass(name, true)
    override fun findClass(name: String, initialize: Boolean): Class<*> =
        Class.forName(name, initialize, ClassLoader.getSystemClassLoader())
    override fun findAgentClass(name: String, initialize: Boolean) = findClass(name, initialize)
    override fun getClassNode(name: String) = getClassNode(name, true)
    override fun getClassNode(name: String, runTransformers: Boolean) = getClassNode(name, runTransformers, 0)
    override fun getClassNode(name: String, runTransformers: Boolean, readerFlags: Int) = ClassNode().also {
        val bytes = getResourceAsStream(name.replace('.', '/') + ".class") ?: throw ClassNotFoundException(name)
        ClassReader(bytes.use(InputStream::readBytes)).accept(it, readerFlags)
    }

    fun createTransformer() = getInternal(IMixinTransformerFactory::class.java).createTransformer()
}

/** Mixin's global properties, kept in a map. */
class LoaderProperties : IGlobalPropertyService {
    private data class Key(val name: String) : IPropertyKey

    private val values = HashMap<IPropertyKey, Any?>()

    override fun resolveKey(name: String): IPropertyKey = Key(name)
    override fun <T> getProperty(key: IPropertyKey) = getProperty<T?>(key, null)
    override fun setProperty(key: IPropertyKey, value: Any?) = values.set(key, value)
    @Suppress("UNCHECKED_CAST")
    override fun <T> getProperty(key: IPropertyKey, defaultValue: T) = values[key] as T? ?: defaultValue
    override fun getPropertyString(key: IPropertyKey, defaultValue: String) = values[key]?.toString() ?: defaultValue
}
