// Stand-in for Minecraft ComponentType (a typed key of an item-stack data component): plain host behaviour, not the real code.
package net.minecraft;

public final class class_9331<T> {
    private final String name;

    public class_9331(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
