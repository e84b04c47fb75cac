// Stand-in for Fabric Loader ModInitializer: plain host behaviour, not the real code.
package net.fabricmc.api;

@FunctionalInterface
public interface ModInitializer {
    void onInitialize();
}
