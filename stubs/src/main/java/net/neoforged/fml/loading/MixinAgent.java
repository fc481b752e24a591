// The stubs jar's java agent (the part that FML's mixin launch plays in the game): boots the real Mixin library
// with MixinAgentService, adds the mixin configs named by each META-INF/neoforge.mods.toml on the class path,
// and passes every class that loads through the mixin transformer.
package net.neoforged.fml.loading;

import java.io.IOException;
import java.io.InputStream;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.Collections;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

public final class MixinAgent {
    private static final String[] SKIP = {"java/", "jdk/", "sun/", "org/spongepowered/", "org/objectweb/", "com/google/"};

    private MixinAgent() {
    }

    public static void premain(String args, Instrumentation inst) throws ReflectiveOperationException, IOException {
        MixinBootstrap.init();
        for (URL toml : Collections.list(ClassLoader.getSystemClassLoader().getResources(StandInLoader.MODS_TOML))) {
            try (InputStream in = toml.openStream()) {
                StandInLoader.values(new String(in.readAllBytes(), StandardCharsets.UTF_8), "config").forEach(Mixins::addConfiguration);
            }
        }
        // As FML does once its mixin configs are in: PREINIT -> INIT -> DEFAULT, before the transformer runs.
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.SERVER);
        inst.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefining, ProtectionDomain domain, byte[] bytes) {
                if (name == null) return null;
                for (String prefix : SKIP) {
                    if (name.startsWith(prefix)) return null;
                }
                try {
                    String dotted = name.replace('/', '.');
                    return MixinAgentService.transformer.transformClassBytes(dotted, dotted, bytes);
                } catch (Throwable t) { // the JVM would drop it silently
                    t.printStackTrace();
                    return null;
                }
            }
        });
    }
}
