// Stand-in for Minecraft ClientPlayNetworkHandler (the tab list of online players): plain host behaviour, not the real code.
package net.minecraft;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class class_634 {
    /** Host: kept in step with the server's players by the host. */
    public final List<class_640> playerList = new CopyOnWriteArrayList<>();

    /** getPlayerList */
    public Collection<class_640> method_2880() { return playerList; }
}
