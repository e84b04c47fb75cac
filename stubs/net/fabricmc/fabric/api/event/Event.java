// Stand-in for Fabric API (Event, a listener list with an invoker): plain host behaviour, not the real code.
package net.fabricmc.fabric.api.event;

public abstract class Event<T> {
    /** Calls every registered listener; rebuilt on each register. */
    protected volatile T invoker;

    public final T invoker() {
        return invoker;
    }

    public abstract void register(T listener);
}
