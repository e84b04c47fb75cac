// Stand-in for Minecraft IdList (objects by raw id): plain host behaviour, not the real code.
package net.minecraft;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class class_2361<T> implements Iterable<T> {
    private final List<T> list = new CopyOnWriteArrayList<>();

    synchronized void add(T value) { list.add(value); }
    /** getRawId: -1 when absent. */
    public int method_10206(T value) { return list.indexOf(value); }
    /** size */
    public int method_10204() { return list.size(); }
    @Override public Iterator<T> iterator() { return list.iterator(); }
}
