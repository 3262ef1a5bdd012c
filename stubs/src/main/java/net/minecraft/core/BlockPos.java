// Stand-in for Minecraft's BlockPos.
package net.minecraft.core;

import java.util.List;

import com.mojang.serialization.Codec;

public class BlockPos {
    public static final BlockPos ZERO = new BlockPos(0, 0, 0);
    /**
     * Stores a list of three numbers; decoding casts unchecked, so a bad shape throws instead of
     * giving a DataResult error.
     */
    public static final Codec<BlockPos> CODEC = Codec.of(pos -> List.of(pos.x, pos.y, pos.z), tree -> {
        List<?> xyz = (List<?>) tree;
        return new BlockPos(((Number) xyz.get(0)).intValue(), ((Number) xyz.get(1)).intValue(), ((Number) xyz.get(2)).intValue());
    });

    protected int x;
    protected int y;
    protected int z;

    public BlockPos(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public static BlockPos containing(double x, double y, double z) {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public int getX() { return x; }
    public int getY() { return y; }
    public int getZ() { return z; }
    public BlockPos offset(BlockPos by) { return new BlockPos(x + by.x, y + by.y, z + by.z); }
    public BlockPos above() { return new BlockPos(x, y + 1, z); }
    public BlockPos below() { return new BlockPos(x, y - 1, z); }

    public int distManhattan(BlockPos other) {
        return Math.abs(x - other.x) + Math.abs(y - other.y) + Math.abs(z - other.z);
    }

    public MutableBlockPos mutable() { return new MutableBlockPos(x, y, z); }
    public BlockPos immutable() { return this; }

    @Override
    public boolean equals(Object o) { return o instanceof BlockPos p && p.x == x && p.y == y && p.z == z; }

    @Override
    public int hashCode() { return (y + z * 31) * 31 + x; }

    public static class MutableBlockPos extends BlockPos {
        public MutableBlockPos() { super(0, 0, 0); }
        public MutableBlockPos(int x, int y, int z) { super(x, y, z); }

        public MutableBlockPos setWithOffset(BlockPos origin, int dx, int dy, int dz) {
            x = origin.x + dx;
            y = origin.y + dy;
            z = origin.z + dz;
            return this;
        }

        public MutableBlockPos move(Direction direction) {
            return setWithOffset(this, direction.stepX, direction.stepY, direction.stepZ);
        }

        @Override
        public BlockPos immutable() { return new BlockPos(x, y, z); }
    }
}
