// Stand-in for Minecraft's MinecraftServer.
package net.minecraft.server;

public class MinecraftServer {
    private final boolean hardcore;

    public MinecraftServer(boolean hardcore) { this.hardcore = hardcore; }
    public boolean isHardcore() { return hardcore; }
}
