// Stand-in for Fabric Loader's FabricLoader (the game's config directory): plain host behaviour, not the real code.
package net.fabricmc.loader.api;

import java.nio.file.Path;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    /** Host: where config files go; "config" under the working directory unless the host moves it. */
    public volatile Path configDir = Path.of("config");

    private FabricLoader() {}

    public static FabricLoader getInstance() { return INSTANCE; }

    public Path getConfigDir() { return configDir; }
}
