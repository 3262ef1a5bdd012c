// Stand-in for Minecraft's SoundType: the sound set the vault uses.
package net.minecraft.world.level.block;

public final class SoundType { public static final SoundType SCULK_CATALYST = new SoundType(); }
