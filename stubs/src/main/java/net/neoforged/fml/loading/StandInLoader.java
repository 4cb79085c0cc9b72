// Stand-in for FML's mod loader: finds the mod's classes, constructs the @Mod class with a real mod bus,
// registers its @EventBusSubscriber classes, posts the lifecycle events the mod listens to and runs its JEI plugins.
package net.neoforged.fml.loading;

import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;
import mezz.jei.api.IModPlugin;
import mezz.jei.library.load.PluginLoader;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.NeoForge;
import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;

public final class StandInLoader {
    private static final String MOD = "Lnet/neoforged/fml/common/Mod;";
    private static final String SUBSCRIBER = "Lnet/neoforged/fml/common/EventBusSubscriber;";
    private static final String JEI_PLUGIN = "Lmezz/jei/api/JeiPlugin;";

    /**
     * The side is fixed to CLIENT here, while FML reports the side the game was actually started
     * on.
     */
    public static final Dist DIST = Dist.CLIENT;
    private static IEventBus modBus;
    private static final List<Class<?>> SUBSCRIBERS = new ArrayList<>();
    private static final List<Class<?>> JEI_PLUGINS = new ArrayList<>();

    private StandInLoader() {
    }

    /** Boots the mod once per JVM, the way FML does, under the mixin launcher. */
    public static synchronized IEventBus boot() {
        if (modBus != null) {
            return modBus;
        }
        if (!MixinLauncher.isActive()) {
            throw new IllegalStateException("The mixin launcher agent is not active: start the JVM with -javaagent:stubs/target/stubs.jar");
        }
        try {
            URL toml = ClassLoader.getSystemResource("META-INF/neoforge.mods.toml");
            if (toml == null) {
                throw new IOException("No META-INF/neoforge.mods.toml on the class path");
            }
            // The host mods (stand-ins) first, then this mod, as their dependency order has it.
            List<Scanned> classes = scan(StandInLoader.class.getProtectionDomain().getCodeSource().getLocation().toURI(), "");
            classes.addAll(scan(URI.create(toml.toString().replace("META-INF/neoforge.mods.toml", "")), mixinPackage()));
            modBus = BusBuilder.builder().build();
            for (Scanned scanned : classes) {
                if (scanned.mod) {
                    construct(Class.forName(scanned.name));
                }
            }
            for (Scanned scanned : classes) {
                if (scanned.subscriber && (scanned.dists.isEmpty() || scanned.dists.contains(DIST.name()))) {
                    Class<?> type = Class.forName(scanned.name);
                    SUBSCRIBERS.add(type);
                    ("MOD".equals(scanned.bus) ? modBus : NeoForge.EVENT_BUS).register(type);
                }
                if (scanned.jeiPlugin) {
                    JEI_PLUGINS.add(Class.forName(scanned.name));
                }
            }
            LifecycleEvents.post(modBus);
            runJei();
            return modBus;
        } catch (ReflectiveOperationException | IOException | java.net.URISyntaxException e) {
            throw new IllegalStateException("Could not load the mod", e);
        }
    }

    /** Runs the JEI plugins found, as JEI does on joining a world, against a stand-in JEI that records what they register. */
    public static PluginLoader runJei() {
        List<IModPlugin> plugins = new ArrayList<>();
        try {
            for (Class<?> type : JEI_PLUGINS) {
                plugins.add((IModPlugin) type.getConstructor().newInstance());
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not construct a JEI plugin", e);
        }
        return new PluginLoader(plugins);
    }

    public static void post(Event event) {
        modBus.post(event);
    }

    private static Object construct(Class<?> type) throws ReflectiveOperationException {
        Constructor<?> constructor = type.getConstructors()[0];
        Object[] args = new Object[constructor.getParameterCount()];
        Class<?>[] parameters = constructor.getParameterTypes();
        for (int i = 0; i < args.length; i++) {
            // Any parameter other than IEventBus or Dist receives null here, whereas FML also
            // supplies the mod's ModContainer.
            args[i] = parameters[i] == IEventBus.class ? modBus : parameters[i] == Dist.class ? DIST : null;
        }
        return constructor.newInstance(args);
    }

    private static final class Scanned {
        String name;
        boolean mod;
        boolean subscriber;
        boolean jeiPlugin;
        String bus = "GAME";
        final List<String> dists = new ArrayList<>();
    }

    private static String mixinPackage() throws IOException {
        try (InputStream in = ClassLoader.getSystemResourceAsStream(MixinLauncher.CONFIG)) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))
                    .getAsJsonObject().get("package").getAsString().replace('.', '/') + "/";
        }
    }

    private static List<Scanned> scan(URI location, String mixinPackage) throws IOException {
        String url = location.toString();
        Path root;
        if (url.startsWith("jar:") || url.endsWith(".jar")) {
            URI jar = URI.create(url.startsWith("jar:") ? url.substring(0, url.indexOf("!/")) : "jar:" + url);
            root = FileSystems.newFileSystem(jar, Map.of()).getPath("/");
        } else {
            root = Path.of(location);
        }
        List<Scanned> result = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(p -> p.toString().endsWith(".class")).sorted().toList()) {
                String internal = root.relativize(file).toString().replace('\\', '/');
                if (!mixinPackage.isEmpty() && internal.startsWith(mixinPackage)) {
                    continue;
                }
                Scanned scanned = read(Files.readAllBytes(file));
                if (scanned.mod || scanned.subscriber || scanned.jeiPlugin) {
                    result.add(scanned);
                }
            }
        }
        return result;
    }

    private static Scanned read(byte[] bytes) {
        Scanned scanned = new Scanned();
        new ClassReader(bytes).accept(new ClassVisitor(Opcodes.ASM9) {
            @Override
            public void visit(int version, int access, String name, String signature, String superName, String[] interfaces) {
                scanned.name = name.replace('/', '.');
            }

            @Override
            public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                scanned.mod |= MOD.equals(descriptor);
                scanned.jeiPlugin |= JEI_PLUGIN.equals(descriptor);
                if (!SUBSCRIBER.equals(descriptor)) {
                    return null;
                }
                scanned.subscriber = true;
                return new AnnotationVisitor(Opcodes.ASM9) {
                    @Override
                    public void visitEnum(String name, String enumDescriptor, String value) {
                        scanned.bus = value;
                    }

                    @Override
                    public AnnotationVisitor visitArray(String name) {
                        return new AnnotationVisitor(Opcodes.ASM9) {
                            @Override
                            public void visitEnum(String ignored, String enumDescriptor, String value) {
                                scanned.dists.add(value);
                            }
                        };
                    }
                };
            }
        }, ClassReader.SKIP_CODE | ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
        return scanned;
    }
}
