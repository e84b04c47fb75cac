package diax.apsgadgets.explosion;

import diax.apsgadgets.explosion.command.ApsCommands;
import diax.apsgadgets.explosion.config.EngineConfig;
import diax.apsgadgets.explosion.engine.ExplosionEngine;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Entry point for the APS Explosion Engine: loads the config and hooks the engine into the server
 * lifecycle, the server tick and command registration.
 */
public final class ApsExplosionEngine {

    public static final String MOD_ID = "apsgadgets";
    public static final Logger LOGGER = LoggerFactory.getLogger("APS Explosion Engine");

    private static boolean initialised = false;

    private ApsExplosionEngine() {
    }

    /** Registers the engine's hooks; repeated calls do nothing. */
    public static synchronized void init() {
        if (initialised) {
            return;
        }
        // Set before any hook is registered, and checked under the class lock, so two callers
        // cannot both register the hooks.
        initialised = true;

        // Loaded before the log line below reads it; before this, get() returns the unclamped
        // built-in defaults.
        EngineConfig.load();

        ServerLifecycleEvents.SERVER_STARTING.register(ExplosionEngine::start);
        ServerLifecycleEvents.SERVER_STOPPING.register(server -> ExplosionEngine.stop());

        ServerTickEvents.END_SERVER_TICK.register(ExplosionEngine::tick);

        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
                ApsCommands.register(dispatcher));

        LOGGER.info("APS Explosion Engine initialised (explosions with power >= {} use the async engine).",
                EngineConfig.get().minPowerForEngine);
    }
}
