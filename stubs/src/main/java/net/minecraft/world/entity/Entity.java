// Stand-in for Minecraft's Entity.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    protected Level level;
    public int tickCount;
    private final UUID uuid;
    private double x;
    private double y;
    private double z;

    protected Entity(Level level, UUID uuid) {
        this.level = level;
        this.uuid = uuid;
    }

    public Level level() { return level; }
    public UUID getUUID() { return uuid; }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public Vec3 position() { return new Vec3(x, y, z); }
    public BlockPos blockPosition() { return BlockPos.containing(x, y, z); }

    public BlockPos getOnPos() { return BlockPos.containing(x, y - 0.2, z); }
    /**
     * Read from the block below on each call, not Minecraft's flag set by movement.
     */
    public boolean onGround() { return level.getBlockState(getOnPos()).isFaceSturdy(level, getOnPos(), Direction.UP); }
    public boolean isInLava() { return level.getFluidState(blockPosition()).is(FluidTags.LAVA); }
}
