// Stand-in for Minecraft's Level: blocks, block entities, dropped entities.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.storage.LevelData;

public abstract class Level {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, Identifier.withDefaultNamespace("overworld"));

    public final List<Entity> entities = new ArrayList<>();
    private final ResourceKey<Level> dimension;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final WorldBorder worldBorder = new WorldBorder();
    private long gameTime;

    protected Level(ResourceKey<Level> dimension) { this.dimension = dimension; }

    public abstract LevelData getLevelData();

    public ResourceKey<Level> dimension() { return dimension; }
    /**
     * Fixed for every dimension, where Minecraft reads it from the dimension type.
     */
    public int getMinY() { return -64; }
    public int getMaxY() { return 319; }
    /**
     * Height only, where Minecraft also checks horizontal limits.
     */
    public boolean isInWorldBounds(BlockPos pos) { return pos.getY() >= getMinY() && pos.getY() <= getMaxY(); }

    public boolean isLoaded(BlockPos pos) { return true; }
    public WorldBorder getWorldBorder() { return worldBorder; }
    public long getGameTime() { return gameTime; }
    public void setGameTime(long gameTime) { this.gameTime = gameTime; }
    public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }
    public FluidState getFluidState(BlockPos pos) { return getBlockState(pos).getFluidState(); }
    public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }

    /**
     * Remakes the block entity even for an unchanged state, which Minecraft leaves alone.
     */
    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
        BlockPos key = pos.immutable();
        blockEntities.remove(key);
        if (state.isAir()) {
            blocks.remove(key);
        } else {
            blocks.put(key, state);
        }
        if (state.getBlock() instanceof BaseEntityBlock entityBlock) {
            BlockEntity blockEntity = entityBlock.newBlockEntity(key, state);
            blockEntity.setLevel(this);
            blockEntities.put(key, blockEntity);
        }
        return true;
    }

    /**
     * dropBlock is ignored and air still gives true, where Minecraft drops loot and returns false
     * for air.
     */
    public boolean destroyBlock(BlockPos pos, boolean dropBlock) {
        BlockState state = getBlockState(pos);
        BlockEntity blockEntity = getBlockEntity(pos);
        if (blockEntity != null) {
            blockEntity.preRemoveSideEffects(pos, state);
        }
        return setBlockAndUpdate(pos, Blocks.AIR.defaultBlockState());
    }

    public boolean addFreshEntity(Entity entity) { return entities.add(entity); }
}
