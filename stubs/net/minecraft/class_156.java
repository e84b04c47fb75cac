// Stand-in for Minecraft Util (time and small helpers): plain host behaviour, not the real code.
package net.minecraft;

import java.util.UUID;
import java.util.function.Consumer;

public final class class_156 {
    /** NIL_UUID */
    public static final UUID field_25140 = new UUID(0L, 0L);

    private class_156() {
    }

    /** getMeasuringTimeMs: monotonic milliseconds. */
    public static long method_658() {
        return System.nanoTime() / 1_000_000L;
    }

    /** getMeasuringTimeNano */
    public static long method_648() {
        return System.nanoTime();
    }

    /** getEpochTimeMs */
    public static long method_659() {
        return System.currentTimeMillis();
    }

    /** make: applies the initializer to the object and returns it. */
    public static <T> T method_654(T object, Consumer<? super T> initializer) {
        initializer.accept(object);
        return object;
    }
}
