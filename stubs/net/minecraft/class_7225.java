// Stand-in for Minecraft RegistryWrapper (+WrapperLookup, access to registries for (de)serialization): plain host behaviour, not the real code.
package net.minecraft;

import java.util.Optional;

public interface class_7225<T> {
    /** Host: the wrapped registry. */
    class_2378<T> registry();

    /** WrapperLookup: finds registries by key (the built-in ones here). */
    interface class_7874 {
        /** Host: the lookup over the built-in registries (class_7923). */
        class_7874 BUILTIN = new class_7874() {
        };

        /** getOptionalWrapper */
        default <T> Optional<class_7225<T>> method_46759(class_5321<? extends class_2378<? extends T>> key) {
            @SuppressWarnings("unchecked")
            class_2378<T> registry = (class_2378<T>) class_7923.byKey((class_5321) key);
            return registry == null ? Optional.empty() : Optional.of(() -> registry);
        }

        /** getWrapperOrThrow */
        default <T> class_7225<T> method_46762(class_5321<? extends class_2378<? extends T>> key) {
            return this.<T>method_46759(key).orElseThrow(() -> new IllegalStateException("Missing registry: " + key));
        }
    }
}
