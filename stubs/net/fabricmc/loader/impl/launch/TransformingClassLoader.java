// Stand-in for Fabric Loader's game class loader: defines the host stand-ins, the mod and what runs them
// itself and passes every class through the real Mixin transformer. Plain host behaviour, not the real code.
package net.fabricmc.loader.impl.launch;

import java.io.IOException;
import java.io.InputStream;

public final class TransformingClassLoader extends ClassLoader {
    static { registerAsParallelCapable(); }

    /** Libraries and the launcher itself come from the parent as they are. */
    private static final String[] PARENT_FIRST = {"java.", "javax.", "jdk.", "sun.", "com.sun.", "org.spongepowered.",
        "org.objectweb.asm.", "net.fabricmc.loader.impl.launch.", "org.junit.", "org.opentest4j.", "org.apiguardian.",
        "org.apache.maven.", "kotlin.", "com.google.", "org.slf4j.", "io.netty.", "org.joml.", "org.lwjgl.",
        "org.intellij.", "org.jetbrains."};

    public TransformingClassLoader(ClassLoader parent) { super(parent); }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        for (String prefix : PARENT_FIRST) if (name.startsWith(prefix)) return super.loadClass(name, resolve);
        synchronized (getClassLoadingLock(name)) {
            Class<?> c = findLoadedClass(name);
            if (c == null) {
                byte[] bytes = HostMixinService.transform(this, name, readClass(name));
                c = defineClass(name, bytes, 0, bytes.length);
            }
            if (resolve) resolveClass(c);
            return c;
        }
    }

    byte[] readClass(String name) throws ClassNotFoundException {
        try (InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
            if (in == null) throw new ClassNotFoundException(name);
            return in.readAllBytes();
        } catch (IOException e) {
            throw new ClassNotFoundException(name, e);
        }
    }
}
