/*
 * Registers a single Brigadier command tree, aps_explosion, whose root carries a requires
 * predicate and three literal branches. The test branch reads a float power and passes it with the
 * caller's world and position to the world's explosion call. The status branch builds a one-line
 * report from the current config and the engine's queue and worker counts. The reload branch
 * re-runs EngineConfig.load, which swaps in a freshly read and clamped config.
 */
package diax.apsgadgets.explosion.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.FloatArgumentType;

import diax.apsgadgets.explosion.config.EngineConfig;
import diax.apsgadgets.explosion.engine.ExplosionEngine;

import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;

/**
 * Operator commands:
 * <ul>
 *   <li>{@code /aps_explosion test <power>} — detonate at the caller's position.</li>
 *   <li>{@code /aps_explosion status} — print live queue / worker statistics.</li>
 *   <li>{@code /aps_explosion reload} — re-read the config file.</li>
 * </ul>
 */
public final class ApsCommands {

    private ApsCommands() {
    }

    /**
     * Call this with the dispatcher given to the command registration callback; it only builds the
     * tree, and the branches run when a player issues the command.
     */
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(class_2170.method_9247("aps_explosion")
                .requires(src -> src.method_9259(2))
                .then(class_2170.method_9247("test")
                        .then(class_2170.method_9244("power", FloatArgumentType.floatArg(1F, 2000F))
                                .executes(ctx -> {
                                    class_2168 src = ctx.getSource();
                                    // FloatArgumentType rejects input outside 1 to 2000 before
                                    // this lambda runs, so power is always in that range here.
                                    float power = FloatArgumentType.getFloat(ctx, "power");
                                    class_3218 world = src.method_9225();
                                    class_243 pos = src.method_9222();
                                    world.method_8437(null, pos.field_1352, pos.field_1351, pos.field_1350, power,
                                            class_1937.class_7867.field_40891);
                                    src.method_9226(() -> class_2561.method_43470("Triggered explosion of power " + power), true);
                                    // Brigadier treats the returned int as the command's result; 1
                                    // reports one successful run.
                                    return 1;
                                })))
                .then(class_2170.method_9247("status").executes(ctx -> {
                    // The config is read once into cfg so every value in the message comes from
                    // the same snapshot, even if a reload swaps it in the meantime.
                    EngineConfig cfg = EngineConfig.get();
                    String msg = "APS Explosion Engine: enabled=" + cfg.enabled
                            + ", queued jobs=" + ExplosionEngine.queuedJobs()
                            + ", workers=" + ExplosionEngine.workerThreads()
                            + ", maxRadius=" + cfg.maxRadius
                            + ", coreRadius=" + cfg.coreRadius
                            + ", budget=" + cfg.maxApplyMillisPerTick + "ms/tick";
                    ctx.getSource().method_9226(() -> class_2561.method_43470(msg), false);
                    return 1;
                }))
                .then(class_2170.method_9247("reload").executes(ctx -> {
                    // If the file fails to parse, load keeps the defaults and does not rewrite the
                    // file, so a bad edit is not erased.
                    EngineConfig.load();
                    ctx.getSource().method_9226(() -> class_2561.method_43470("Config reloaded (worker thread count applies after a restart)."), true);
                    return 1;
                })));
    }
}
