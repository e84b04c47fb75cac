// Stand-in for Fabric API (EventFactory, builds array-backed events): plain host behaviour, not the real code.
package net.fabricmc.fabric.api.event;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.function.Function;

public final class EventFactory {
    private EventFactory() {
    }

    public static <T> Event<T> createArrayBacked(Class<? super T> type, Function<T[], T> invokerFactory) {
        return new ArrayBackedEvent<>(type, invokerFactory);
    }

    /** The empty invoker is used while no listener is registered. */
    public static <T> Event<T> createArrayBacked(Class<T> type, T emptyInvoker, Function<T[], T> invokerFactory) {
        return createArrayBacked(type, listeners -> listeners.length == 0 ? emptyInvoker
                : listeners.length == 1 ? listeners[0] : invokerFactory.apply(listeners));
    }

    private static final class ArrayBackedEvent<T> extends Event<T> {
        private final Function<T[], T> invokerFactory;
        private final Object lock = new Object();
        private T[] handlers;

        @SuppressWarnings("unchecked")
        ArrayBackedEvent(Class<? super T> type, Function<T[], T> invokerFactory) {
            this.invokerFactory = invokerFactory;
            this.handlers = (T[]) Array.newInstance(type, 0);
            this.invoker = invokerFactory.apply(handlers);
        }

        /**
         * Listeners run only in registration order, because this stub has no event phases; Fabric
         * API's Event also takes a phase id on register and can order phases against each other.
         */
        @Override
        public void register(T listener) {
            if (listener == null) throw new NullPointerException("Tried to register a null listener!");
            synchronized (lock) {
                T[] grown = Arrays.copyOf(handlers, handlers.length + 1);
                grown[handlers.length] = listener;
                handlers = grown;
                invoker = invokerFactory.apply(handlers);
            }
        }
    }
}
