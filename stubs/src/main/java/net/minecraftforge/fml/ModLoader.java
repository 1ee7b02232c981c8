// Stand-in for Forge's ModLoader: the host's side of loading the mod, from finding it to its setup.
package net.minecraftforge.fml;

import java.net.JarURLConnection;
import java.net.URL;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.mojang.logging.LogUtils;
import net.minecraft.client.Minecraft;
import net.minecraft.client.User;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;
import org.slf4j.Logger;

public final class ModLoader {
    private static final Logger LOGGER = LogUtils.getLogger();
    private static ModLoader instance;

    private FMLJavaModLoadingContext context;
    private final Path gameDir;

    private ModLoader(Dist dist, Path gameDir) throws Exception {
        this.gameDir = gameDir;
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        // Every mods.toml names its mods; the @Mod class with that id is in the same code source.
        for (URL url : Collections.list(loader.getResources("META-INF/mods.toml"))) {
            List<Class<?>> classes = classesBeside(url, loader);
            for (Config mod : new TomlParser().parse(url).<List<Config>>get("mods")) {
                String modId = mod.get("modId");
                for (Class<?> modClass : classes) {
                    Mod annotation = modClass.getAnnotation(Mod.class);
                    if (annotation == null || !annotation.value().equals(modId)) continue;
                    context = new FMLJavaModLoadingContext(modId, new EventBus());
                    ModLoadingContext.active = context;
                    start(dist, modId, modClass, classes);
                    // Only the first mods.toml mod whose @Mod class is found gets loaded; Forge
                    // loads every mod it discovers.
                    return;
                }
            }
        }
        throw new IllegalStateException("No mod found: no META-INF/mods.toml names an @Mod class beside it");
    }

    /** Loads the mod once per JVM; a later call returns the same loader. */
    public static synchronized ModLoader load(Dist dist, Path gameDir) {
        if (instance == null) {
            try {
                instance = new ModLoader(dist, gameDir);
            } catch (Exception e) {
                throw new IllegalStateException("Loading the mod failed", e);
            }
        }
        return instance;
    }

    /** The classes of the directory or jar that holds the given mods.toml, loaded but not initialised. */
    private static List<Class<?>> classesBeside(URL modsToml, ClassLoader loader) throws Exception {
        boolean jar = modsToml.getProtocol().equals("jar");
        try (FileSystem zip = jar ? FileSystems.newFileSystem(Path.of(((JarURLConnection) modsToml.openConnection()).getJarFileURL().toURI())) : null) {
            Path root = jar ? zip.getPath("/") : Path.of(modsToml.toURI()).getParent().getParent();
            List<Class<?>> classes = new ArrayList<>();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : (Iterable<Path>) files::iterator) {
                    String name = root.relativize(file).toString();
                    if (!name.endsWith(".class") || name.endsWith("-info.class")) continue;
                    classes.add(Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, loader));
                }
            }
            return classes;
        }
    }

    private void start(Dist dist, String modId, Class<?> modClass, List<Class<?>> classes) throws Exception {
        IEventBus modBus = context.getModEventBus();
        modClass.getDeclaredConstructor().newInstance();
        for (Class<?> type : classes) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber == null || !Arrays.asList(subscriber.value()).contains(dist)) continue;
            if (!subscriber.modid().isEmpty() && !subscriber.modid().equals(modId)) continue;
            (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
        }
        // Blocks first, then items, then the rest, so suppliers can get() what came before.
        ForgeRegistries.ALL.forEach(registry -> modBus.post(new RegisterEvent(registry)));
        loadConfigs(false);
        setup(new FMLCommonSetupEvent());
        if (dist == Dist.CLIENT) {
            // A client Minecraft with a fixed user is built here, which Forge's loader does not
            // do; the client exists before client setup runs.
            new Minecraft(new User("Dev"));
            setup(new FMLClientSetupEvent());
        }
        LOGGER.info("Loaded {} ({}) on {}", modId, modClass.getName(), dist);
    }

    private void setup(ParallelDispatchEvent event) {
        context.getModEventBus().post(event);
        // Listeners run one after another on this thread; Forge dispatches these events to mods in
        // parallel and then runs the queued work on the main thread.
        event.runEnqueuedWork();
    }

    private void loadConfigs(boolean reload) {
        for (ModConfig config : ((ModLoadingContext) context).configs) {
            config.getSpec().load(gameDir.resolve("config").resolve(config.getFileName()));
            context.getModEventBus().post(reload ? new ModConfigEvent.Reloading(config) : new ModConfigEvent.Loading(config));
        }
    }

    /** The game directory of the first load; configs are in its config folder. */
    public Path getGameDir() {
        return gameDir;
    }

    /** Starts a server with one level and posts ServerStartingEvent. */
    public MinecraftServer startServer() {
        MinecraftServer server = new MinecraftServer();
        new ServerLevel(server);
        // Only ServerStartingEvent is posted; Forge also posts ServerAboutToStartEvent before it
        // and ServerStartedEvent after it.
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent());
        return server;
    }

    /** Reads the config files again and posts ModConfigEvent.Reloading. */
    public void reloadConfigs() {
        loadConfigs(true);
    }
}
