// Stand-in for Fabric Loader's FabricLoader (the game's config directory and the start of the mod's
// entrypoints from fabric.mod.json): plain host behaviour, not the real code.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    /** Host: where config files go; "config" under the working directory unless the host moves it. */
    public volatile Path configDir = Path.of("config");
    private boolean launched;

    private FabricLoader() {}

    public static FabricLoader getInstance() { return INSTANCE; }

    /** The directory is made when it is missing. */
    public Path getConfigDir() {
        try {
            return java.nio.file.Files.createDirectories(configDir);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** Host: runs every "main" then every "client" entrypoint of fabric.mod.json, once per process. */
    public synchronized void launch() throws ReflectiveOperationException {
        if (launched) return;
        launched = true;
        JsonObject entrypoints;
        try (Reader in = new InputStreamReader(FabricLoader.class.getClassLoader().getResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8)) {
            entrypoints = JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("entrypoints");
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        for (JsonElement e : entrypoints.getAsJsonArray("main")) ((ModInitializer) create(e)).onInitialize();
        for (JsonElement e : entrypoints.getAsJsonArray("client")) ((ClientModInitializer) create(e)).onInitializeClient();
    }

    /** The Kotlin adapter hands out an object's INSTANCE; the default adapter makes a new instance. */
    private static Object create(JsonElement entry) throws ReflectiveOperationException {
        JsonObject o = entry.getAsJsonObject();
        Class<?> type = Class.forName(o.get("value").getAsString(), true, FabricLoader.class.getClassLoader());
        if ("kotlin".equals(o.get("adapter").getAsString())) return type.getField("INSTANCE").get(null);
        return type.getDeclaredConstructor().newInstance();
    }
}
