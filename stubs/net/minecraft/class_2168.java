// Stand-in for Minecraft ServerCommandSource (who runs a command, where, with which permission): plain host behaviour, not the real code.
package net.minecraft;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import java.util.function.Consumer;
import java.util.function.Supplier;
import net.minecraft.server.MinecraftServer;

public class class_2168 {
    public static final SimpleCommandExceptionType REQUIRES_PLAYER =
            new SimpleCommandExceptionType(new LiteralMessage("A player is required to run this command here"));

    private final Consumer<class_2561> output;
    private final class_243 position;
    private final class_3218 world;
    private final int level;
    private final String name;
    private final MinecraftServer server;
    private final class_1297 entity;

    /**
     * Host constructor. output receives feedback and errors (a player's chat, the console log...).
     * entity may be null (console).
     */
    public class_2168(Consumer<class_2561> output, class_243 position, class_3218 world, int level, String name,
                      MinecraftServer server, class_1297 entity) {
        this.output = output;
        this.position = position;
        this.world = world;
        this.level = level;
        this.name = name;
        this.server = server;
        this.entity = entity;
    }

    /** hasPermissionLevel */
    public boolean method_9259(int level) {
        return this.level >= level;
    }

    /** getPlayer: the player running the command, or null. */
    public class_3222 method_44023() {
        return entity instanceof class_3222 player ? player : null;
    }

    /** getPlayerOrThrow */
    public class_3222 method_9207() throws CommandSyntaxException {
        class_3222 player = method_44023();
        if (player == null) throw REQUIRES_PLAYER.create();
        return player;
    }

    /** getEntity */
    public class_1297 method_9228() {
        return entity;
    }

    /** getServer */
    public MinecraftServer method_9211() {
        return server;
    }

    /** getWorld */
    public class_3218 method_9225() {
        return world;
    }

    /** getPosition */
    public class_243 method_9222() {
        return position;
    }

    /** getName */
    public String method_9214() {
        return name;
    }

    /** Host accessor: the permission level. */
    public int getLevel() {
        return level;
    }

    /** sendFeedback: the text goes to this source's output; other ops are not told here. */
    public void method_9226(Supplier<class_2561> feedbackSupplier, boolean broadcastToOps) {
        output.accept(feedbackSupplier.get());
    }

    /** sendError: the text in red. */
    public void method_9213(class_2561 message) {
        output.accept(message.method_27661().method_27692(class_124.field_1061));
    }
}
