// Minecraft stand-in: ServerWorld.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    /**
     * Each world gets its own server here, while the game's worlds share one server.
     */
    public final MinecraftServer server = new MinecraftServer();

    public MinecraftServer method_8503() { return server; }
}
