// Stand-in for Minecraft's WorldBorder.
package net.minecraft.world.level.border;

import net.minecraft.core.BlockPos;

public class WorldBorder {
    /**
     * Fixed size, centred on zero.
     */
    private static final double SIZE = 59_999_968;

    public boolean isWithinBounds(BlockPos pos) {
        return Math.abs(pos.getX() + 0.5) < SIZE / 2 && Math.abs(pos.getZ() + 0.5) < SIZE / 2;
    }
}
