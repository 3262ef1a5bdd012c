// Stand-in for Minecraft's LevelData: whether the level is hardcore.
package net.minecraft.world.level.storage;

public interface LevelData { boolean isHardcore(); }
