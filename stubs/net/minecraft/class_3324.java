// Stand-in for Minecraft PlayerManager (the online players): plain host behaviour, not the real code.
package net.minecraft;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class class_3324 {
    private final List<class_3222> players = new CopyOnWriteArrayList<>();

    /** getPlayerList */
    public List<class_3222> method_14571() { return players; }
    /** getPlayer(uuid), getPlayer(name) */
    public class_3222 method_14602(UUID uuid) {
        return players.stream().filter(p -> p.method_5667().equals(uuid)).findFirst().orElse(null);
    }
    public class_3222 method_14566(String name) {
        return players.stream().filter(p -> p.method_7334().getName().equalsIgnoreCase(name)).findFirst().orElse(null);
    }
    /** Host: join and leave. */
    public void add(class_3222 player) { players.add(player); }
    public void remove(class_3222 player) { players.remove(player); }
}
