// Stand-in for Fabric Loader ClientModInitializer: plain host behaviour, not the real code.
package net.fabricmc.api;

@FunctionalInterface
public interface ClientModInitializer {
    void onInitializeClient();
}
