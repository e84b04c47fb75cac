// Stand-in for Minecraft EntitySelector (a parsed player name or @s/@p/@r): plain host behaviour, not the real code.
package net.minecraft;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.List;

public class class_2300 {
    private final String playerName;
    private final char selector;

    /** A selector by name (selector '\0') or by kind ('s', 'p', 'r') with a null name. */
    public class_2300(String playerName, char selector) {
        this.playerName = playerName;
        this.selector = selector;
    }

    public String getPlayerName() {
        return playerName;
    }

    public char getSelector() {
        return selector;
    }

    /** getPlayer: resolves against the players online on the source's server. */
    public class_3222 method_9811(class_2168 source) throws CommandSyntaxException {
        class_3222 found = null;
        if (playerName != null) {
            found = source.method_9211().method_3760().method_14566(playerName);
        } else if (selector == 's') {
            found = source.method_44023();
        } else {
            List<class_3222> players = source.method_9211().method_3760().method_14571();
            class_243 at = source.method_9222();
            if (selector == 'p') {
                double best = Double.MAX_VALUE;
                for (class_3222 player : players) {
                    if (player.method_51469() != source.method_9225()) continue;
                    class_243 pos = player.method_19538();
                    double dx = pos.field_1352 - at.field_1352;
                    double dy = pos.field_1351 - at.field_1351;
                    double dz = pos.field_1350 - at.field_1350;
                    double distance = dx * dx + dy * dy + dz * dz;
                    if (distance < best) {
                        best = distance;
                        found = player;
                    }
                }
            } else if (selector == 'r' && !players.isEmpty()) {
                found = players.get(java.util.concurrent.ThreadLocalRandom.current().nextInt(players.size()));
            }
        }
        if (found == null) throw class_2186.field_9863.create();
        return found;
    }
}
