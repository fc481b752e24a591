// The stand-in loader (the part that FML plays in the game). It finds each mod by its
// META-INF/neoforge.mods.toml on the class path, reads the mod's class files (without loading them, and never
// the mixin package) for its @Mod, @EventBusSubscriber and @WailaPlugin classes, constructs the @Mod class with
// its bus and container, registers each subscriber's static @SubscribeEvent methods on the bus its event belongs
// to, posts the registration events, and hands the Jade plugins to Jade.
package net.neoforged.fml.loading;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.locale.Language;
import net.minecraft.server.packs.PackType;
import net.neoforged.bus.EventBus;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.jarcontents.JarContents;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.AddPackFindersEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforgespi.language.IModFileInfo;
import net.neoforged.neoforgespi.language.IModInfo;
import net.neoforged.neoforgespi.locating.IModFile;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;

import snownee.jade.impl.JadeStandIn;

public final class StandInLoader {
    static final String MODS_TOML = "META-INF/neoforge.mods.toml";

    private record LoadedMod(String getModId, JarContents getContents) implements IModInfo, IModFileInfo, IModFile {
        @Override
        public IModFileInfo getOwningFile() {
            return this;
        }

        @Override
        public IModFile getFile() {
            return this;
        }
    }

    private record ScannedMod(ModContainer container, List<String> modClasses, List<String> subscribers) {
    }

    private StandInLoader() {
    }

    /** Loads every mod on the class path, as the game does at start, with the given game folder. */
    public static void load(Path gameDir) {
        FMLPaths.setGameDir(gameDir);
        List<ScannedMod> mods = new ArrayList<>();
        List<String> jadePlugins = new ArrayList<>();
        try {
            for (URL toml : Collections.list(ClassLoader.getSystemClassLoader().getResources(MODS_TOML))) {
                String text;
                try (InputStream in = toml.openStream()) {
                    text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
                // Only the first modId is taken, so a file with several [[mods]] entries yields
                // one container, where FML makes one for each.
                String modId = values(text, "modId").get(0);
                JarContents contents = JarContents.of(modRoot(toml));
                ModContainer container = new ModContainer(new LoadedMod(modId, contents), new EventBus());
                ModList.get().add(container);
                // Only the en_us file is loaded, whatever language the game uses.
                Path lang = contents.getRoot().resolve("assets/" + modId + "/lang/en_us.json");
                if (Files.exists(lang)) {
                    try (InputStream in = Files.newInputStream(lang)) {
                        Language.getInstance().load(in);
                    }
                }
                ScannedMod scanned = new ScannedMod(container, new ArrayList<>(), new ArrayList<>());
                scan(contents.getRoot(), mixinPackages(contents, values(text, "config")), scanned, jadePlugins);
                mods.add(scanned);
            }
            for (ScannedMod mod : mods) {
                // Mods are constructed in class-path order, not sorted by their dependencies as
                // FML does.
                for (String modClass : mod.modClasses) construct(Class.forName(modClass), mod.container);
                for (String subscriber : mod.subscribers) subscribe(Class.forName(subscriber), mod.container.getEventBus());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (ReflectiveOperationException | URISyntaxException e) {
            throw new IllegalStateException("A mod failed to load", e);
        }
        // Only these three events are posted, once per mod bus, after every mod is constructed and
        // subscribed.
        for (ScannedMod mod : mods) {
            IEventBus bus = mod.container.getEventBus();
            bus.post(new RegisterPayloadHandlersEvent());
            bus.post(new EntityRenderersEvent.RegisterRenderers());
            bus.post(new AddPackFindersEvent(PackType.CLIENT_RESOURCES, Minecraft.getInstance().getResourcePackRepository()::addPackFinder));
        }
        Minecraft.getInstance().getResourcePackRepository().reload();
        JadeStandIn.loadPlugins(jadePlugins);
    }

    /** The quoted values of a key in a TOML or JSON text, in order. */
    static List<String> values(String text, String key) {
        List<String> found = new ArrayList<>();
        // A regex stands in for TOML and JSON parsing: only double-quoted values count, and every
        // match anywhere in the text is taken, so two [[mixins]] entries give two configs.
        Matcher matcher = Pattern.compile("\"?" + key + "\"?\\s*[=:]\\s*\"([^\"]*)\"").matcher(text);
        while (matcher.find()) found.add(matcher.group(1));
        return found;
    }

    private static Path modRoot(URL toml) throws URISyntaxException {
        String url = toml.toString();
        if (url.startsWith("jar:")) return Paths.get(new java.net.URI(url.substring(4, url.indexOf("!/"))));
        return Paths.get(toml.toURI()).getParent().getParent();
    }

    private static List<String> mixinPackages(JarContents contents, List<String> configs) throws IOException {
        List<String> packages = new ArrayList<>();
        for (String config : configs) {
            Path file = contents.getRoot().resolve(config);
            if (Files.exists(file)) {
                packages.add(JsonParser.parseString(Files.readString(file)).getAsJsonObject().get("package").getAsString().replace('.', '/') + "/");
            }
        }
        return packages;
    }

    private static void scan(Path root, List<String> mixinPackages, ScannedMod mod, List<String> jadePlugins) throws IOException {
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                String relative = root.relativize(file).toString().replace('\\', '/');
                if (mixinPackages.stream().anyMatch(relative::startsWith)) continue;
                String className = relative.substring(0, relative.length() - ".class".length()).replace('/', '.');
                new ClassReader(Files.readAllBytes(file)).accept(new ClassVisitor(Opcodes.ASM9) {
                    @Override
                    public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                        switch (descriptor) {
                            case "Lnet/neoforged/fml/common/Mod;" -> mod.modClasses.add(className);
                            case "Lnet/neoforged/fml/common/EventBusSubscriber;" -> mod.subscribers.add(className);
                            case "Lsnownee/jade/api/WailaPlugin;" -> jadePlugins.add(className);
                            default -> {
                            }
                        }
                        return null;
                    }
                }, ClassReader.SKIP_CODE);
            }
        }
    }

    private static void construct(Class<?> modClass, ModContainer container) throws ReflectiveOperationException {
        // Only the first public constructor is used; parameters other than IEventBus and
        // ModContainer get null, where FML also supplies Dist. With no public constructor, the
        // class is never constructed.
        for (Constructor<?> constructor : modClass.getConstructors()) {
            Class<?>[] types = constructor.getParameterTypes();
            Object[] args = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                args[i] = types[i] == IEventBus.class ? container.getEventBus() : types[i] == ModContainer.class ? container : null;
            }
            try {
                constructor.newInstance(args);
            } catch (InvocationTargetException e) {
                throw new IllegalStateException("The mod's constructor failed", e.getCause());
            }
            return;
        }
    }

    @SuppressWarnings("unchecked")
    private static void subscribe(Class<?> subscriber, IEventBus modBus) {
        for (Method method : subscriber.getDeclaredMethods()) {
            // The subscriber's modid and Dist settings and each method's priority are not read;
            // the bus depends only on whether the event is an IModBusEvent.
            if (!method.isAnnotationPresent(SubscribeEvent.class) || !Modifier.isStatic(method.getModifiers())) continue;
            Class<? extends Event> eventType = (Class<? extends Event>) method.getParameterTypes()[0];
            IEventBus bus = IModBusEvent.class.isAssignableFrom(eventType) ? modBus : NeoForge.EVENT_BUS;
            method.setAccessible(true);
            bus.addListener((Class<Event>) eventType, event -> {
                try {
                    method.invoke(null, event);
                } catch (InvocationTargetException e) {
                    if (e.getCause() instanceof RuntimeException runtime) throw runtime;
                    throw new IllegalStateException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            });
        }
    }
}
