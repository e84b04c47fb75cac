// Stand-in for Minecraft MinecraftServer (one overworld, players, commands, a task queue and the tick loop): plain host behaviour, not the real code.
package net.minecraft.server;

import com.mojang.authlib.GameProfile;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1937;
import net.minecraft.class_2170;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_3312;
import net.minecraft.class_3324;
import net.minecraft.class_5321;
import net.minecraft.class_7157;

public class MinecraftServer implements Executor {
    private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();
    private final class_3324 playerManager = new class_3324();
    private final class_3312 userCache = new class_3312();
    private final class_2170 commandManager = new class_2170();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private volatile Thread thread = Thread.currentThread();
    private int ticks;
    private boolean onlineMode = true;

    public MinecraftServer() {
        worlds.put(class_1937.field_25179, new class_3218(this, class_1937.field_25179));
    }

    /** Host: registers commands and fires the starting and started events on the calling thread. */
    public void start() {
        thread = Thread.currentThread();
        CommandRegistrationCallback.EVENT.invoker().register(commandManager.method_9235(), new class_7157(), commandManager.getEnvironment());
        ServerLifecycleEvents.SERVER_STARTING.invoker().onServerStarting(this);
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(this);
    }

    /** Host: stopping, a save of persistent state, stopped. */
    public void stop() {
        ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(this);
        for (class_3222 p : playerManager.method_14571()) disconnect(p);
        method_30002().method_17983().method_125();
        ServerLifecycleEvents.SERVER_STOPPED.invoker().onServerStopped(this);
    }

    /** Host: a player joins the overworld; JOIN fires. */
    public class_3222 connect(GameProfile profile) {
        class_3218 world = method_30002();
        class_3222 player = new class_3222(this, world, profile);
        class_3244 handler = new class_3244(this, player);
        userCache.method_14508(profile);
        world.method_8649(player);
        playerManager.add(player);
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(handler, p -> ServerPlayNetworking.send(player, p), this);
        return player;
    }

    /** Host: a player leaves; DISCONNECT fires. */
    public void disconnect(class_3222 player) {
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(player.field_13987, this);
        playerManager.remove(player);
        player.method_51469().removeEntity(player);
    }

    /** Host: gives or takes operator level 4. */
    public void setOp(class_3222 player, boolean op) { player.permissionLevel = op ? 4 : 0; }

    /** Host: whether players' accounts are verified at login (a real server's default is yes). */
    public void setOnlineMode(boolean online) { onlineMode = online; }

    /** Host: one tick: queued tasks, tick events, every world. */
    public void tick() {
        thread = Thread.currentThread();
        Runnable task;
        while ((task = tasks.poll()) != null) task.run();
        ServerTickEvents.START_SERVER_TICK.invoker().onStartTick(this);
        for (class_3218 world : worlds.values()) world.method_18765(() -> true);
        ticks++;
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    /** execute: at once on the server thread with nothing queued, else queued for the next tick. */
    @Override
    public void execute(Runnable task) {
        if (method_18854() && tasks.isEmpty()) task.run(); else tasks.add(task);
    }

    /** isOnThread */
    public boolean method_18854() { return Thread.currentThread() == thread; }
    /** isOnlineMode */
    public boolean method_3828() { return onlineMode; }
    /** getTicks */
    public int method_3780() { return ticks; }
    /** getOverworld, getWorld(key), getWorlds */
    public class_3218 method_30002() { return worlds.get(class_1937.field_25179); }
    public class_3218 method_3847(class_5321<class_1937> key) { return worlds.get(key); }
    public Iterable<class_3218> method_3738() { return worlds.values(); }
    /** getPlayerManager, getUserCache, getCommandManager */
    public class_3324 method_3760() { return playerManager; }
    public class_3312 method_3793() { return userCache; }
    public class_2170 method_3734() { return commandManager; }
}
