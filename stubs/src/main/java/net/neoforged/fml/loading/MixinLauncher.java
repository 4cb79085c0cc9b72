// Stand-in for the game's mixin launcher (modlauncher's part): a Java agent that applies the mod's mixin config with the real Mixin library.
package net.neoforged.fml.loading;

import com.llamalad7.mixinextras.MixinExtrasBootstrap;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.MatchResult;
import java.util.regex.Pattern;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class MixinLauncher {
    public static final String CONFIG = "dimensional_cultivation_core.mixins.json";
    /** Every class whose mixins failed to apply, with the reason; the JVM would otherwise swallow it. */
    public static final List<String> FAILURES = new CopyOnWriteArrayList<>();
    private static final Set<String> DEFINED = ConcurrentHashMap.newKeySet();
    static volatile IMixinTransformer transformer;
    private static volatile boolean active;
    private static Method defineClass;

    private MixinLauncher() {
    }

    public static boolean isActive() {
        return active;
    }

    public static void premain(String args, Instrumentation instrumentation) throws Exception {
        MixinBootstrap.init();
        MixinExtrasBootstrap.init();
        // The side is fixed to client here, where the game's launcher sets it from the running
        // distribution.
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        Mixins.addConfiguration(CONFIG);
        // The phases are stepped reflectively straight to DEFAULT, where under the game's launcher
        // Mixin moves through them as startup proceeds.
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String internalName, Class<?> redefined,
                                    ProtectionDomain domain, byte[] bytes) {
                // Bootstrap-loaded classes, library packages and any class loaded before Mixin
                // offers its transformer pass through unchanged.
                if (loader == null || internalName == null || transformer == null || isLibrary(internalName)) {
                    return null;
                }
                String name = internalName.replace('/', '.');
                try {
                    byte[] result = transformer.transformClassBytes(name, name, bytes);
                    if (result == bytes) {
                        return null;
                    }
                    defineSynthetic(loader, internalName, result);
                    return result;
                } catch (Throwable failure) {
                    FAILURES.add(name + ": " + failure);
                    failure.printStackTrace();
                    return null;
                }
            }
        });
        instrumentation.redefineModule(ClassLoader.class.getModule(), Set.of(), Map.of(),
                Map.of("java.lang", Set.of(MixinLauncher.class.getModule())), Set.of(), Map.of());
        defineClass = ClassLoader.class.getDeclaredMethod("defineClass", String.class, byte[].class, int.class, int.class);
        defineClass.setAccessible(true);
        active = true;
    }

    /**
     * Classes Mixin generates are defined, as the game's launcher does, in the loader of the class that names them: a
     * mixin's anonymous classes moved into its target, and the Args subclasses of @ModifyArgs (once each).
     */
    private static void defineSynthetic(ClassLoader loader, String internalName, byte[] bytes) throws ReflectiveOperationException {
        for (String found : Pattern.compile(Pattern.quote(internalName + "$Anonymous$") + "[0-9a-f]+|org/spongepowered/asm/synthetic/args/Args\\$\\d+")
                .matcher(new String(bytes, StandardCharsets.ISO_8859_1)).results().map(MatchResult::group).distinct().toList()) {
            String name = found.replace('/', '.');
            if (found.contains("$Anonymous$") || DEFINED.add(name)) {
                byte[] generated = transformer.generateClass(MixinEnvironment.getCurrentEnvironment(), name);
                if (generated != null) {
                    defineClass.invoke(loader, name, generated, 0, generated.length);
                }
            }
        }
    }

    /** Loads every mixin target (applying its mixins) and returns the failures seen so far. */
    public static List<String> audit() {
        MixinEnvironment.getCurrentEnvironment().audit();
        return List.copyOf(FAILURES);
    }

    private static boolean isLibrary(String internalName) {
        return internalName.startsWith("java/") || internalName.startsWith("javax/") || internalName.startsWith("jdk/")
                || internalName.startsWith("sun/") || internalName.startsWith("com/sun/")
                || internalName.startsWith("org/spongepowered/") || internalName.startsWith("com/llamalad7/")
                || internalName.startsWith("org/objectweb/") || internalName.startsWith("org/junit/")
                || internalName.startsWith("org/apache/maven/") || internalName.startsWith("org/slf4j/")
                || internalName.startsWith("com/google/") || internalName.startsWith("it/unimi/")
                || internalName.startsWith("net/neoforged/bus/") || internalName.startsWith("org/opentest4j/");
    }
}
