// Fabric Loader stand-in: a production host.
package net.fabricmc.loader.api;

public class FabricLoader {
    public static FabricLoader getInstance() { return new FabricLoader(); }
    /**
     * Always false here, unlike Fabric, which reports the real launch.
     */
    public boolean isDevelopmentEnvironment() { return false; }
}
