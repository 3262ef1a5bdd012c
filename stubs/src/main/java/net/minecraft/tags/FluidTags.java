// Stand-in for Minecraft's FluidTags.
package net.minecraft.tags;

public final class FluidTags {
    public static final FluidTags WATER = new FluidTags();
    public static final FluidTags LAVA = new FluidTags();

    private FluidTags() {}
}
