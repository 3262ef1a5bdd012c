// Stand-in for Minecraft's BlockEntity.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public abstract class BlockEntity {
    protected final BlockPos worldPosition;
    protected Level level;

    /**
     * The type and state are not kept, unlike Minecraft.
     */
    protected BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) { this.worldPosition = pos.immutable(); }
    public Level getLevel() { return level; }
    public void setLevel(Level level) { this.level = level; }
    public BlockPos getBlockPos() { return worldPosition; }
    /**
     * No-op, where Minecraft marks the chunk for saving.
     */
    public void setChanged() {}

    public void preRemoveSideEffects(BlockPos pos, BlockState state) {}
    protected void saveAdditional(ValueOutput output) {}
    protected void loadAdditional(ValueInput input) {}
    public final void saveWithoutMetadata(ValueOutput output) { saveAdditional(output); }
    public final void loadWithComponents(ValueInput input) { loadAdditional(input); }
}
