// Stand-in for Minecraft's Blocks: a few.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.material.FluidState;

public final class Blocks {
    private Blocks() {}

    public static final Block AIR = new Block(Properties.of(), false, true, FluidState.EMPTY);
    public static final Block STONE = new Block(Properties.of());
    public static final Block LAVA = new Block(Properties.of(), false, true, FluidState.LAVA);
    public static final Block WATER = new Block(Properties.of(), false, true, FluidState.WATER);
    public static final Block SHORT_GRASS = new Block(Properties.of(), false, true, FluidState.EMPTY);
}
