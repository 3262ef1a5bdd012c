// Stand-in for Minecraft's BlockBehaviour.
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.BlockHitResult;

public abstract class BlockBehaviour {
    protected final boolean solid;
    protected final boolean replaceable;
    protected final FluidState fluid;

    protected BlockBehaviour(Properties properties, boolean solid, boolean replaceable, FluidState fluid) {
        this.solid = solid;
        this.replaceable = replaceable;
        this.fluid = fluid;
    }

    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    protected RenderShape getRenderShape(BlockState state) { return RenderShape.MODEL; }

    /**
     * Each setter ignores its argument, and the constructor ignores the whole object, where
     * Minecraft stores every setting.
     */
    public static class Properties {
        public static Properties of() { return new Properties(); }
        public Properties mapColor(MapColor color) { return this; }
        public Properties strength(float destroyTime, float explosionResistance) { return this; }
        public Properties pushReaction(PushReaction reaction) { return this; }
        public Properties lightLevel(ToIntFunction<BlockState> light) { return this; }
        public Properties sound(SoundType sound) { return this; }
        public Properties noLootTable() { return this; }
    }
}
