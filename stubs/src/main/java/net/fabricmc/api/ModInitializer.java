// Stand-in for Fabric Loader's ModInitializer: the "main" entrypoint the stand-in game console calls first.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
