// Stand-in for Minecraft's FluidState.
package net.minecraft.world.level.material;

import net.minecraft.tags.FluidTags;

public final class FluidState {
    public static final FluidState EMPTY = new FluidState(null);
    public static final FluidState WATER = new FluidState(FluidTags.WATER);
    public static final FluidState LAVA = new FluidState(FluidTags.LAVA);

    private final FluidTags tag;

    private FluidState(FluidTags tag) { this.tag = tag; }
    public boolean isEmpty() { return tag == null; }
    public boolean is(FluidTags tag) { return this.tag == tag; }
}
