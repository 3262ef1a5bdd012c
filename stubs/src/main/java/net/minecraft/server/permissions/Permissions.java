// Stand-in for Minecraft's permissions: an op level.
package net.minecraft.server.permissions;

public record Permissions(int opLevel) {
    public static final int COMMANDS_GAMEMASTER = 2;

    public boolean hasPermission(int requiredLevel) { return opLevel >= requiredLevel; }
}
