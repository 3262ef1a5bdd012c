// Stand-in for Minecraft's Block.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

public class Block extends BlockBehaviour {
    /**
     * One state per block, with no properties, unlike Minecraft.
     */
    private final BlockState defaultState = new BlockState(this);

    public Block(Properties properties) { this(properties, true, false, FluidState.EMPTY); }

    Block(Properties properties, boolean solid, boolean replaceable, FluidState fluid) {
        super(properties, solid, replaceable, fluid);
    }

    public final BlockState defaultBlockState() { return defaultState; }
}
