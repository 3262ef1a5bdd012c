// Stand-in for Minecraft's ChatFormatting.
package net.minecraft;

/**
 * Only six of the game's formatting values exist in this stub.
 */
public enum ChatFormatting {
    DARK_PURPLE, DARK_GRAY, GRAY, GOLD, AQUA, BOLD
}
