package com.seltenor.mod.compat;

import net.minecraft.world.level.material.PushReaction;
import net.neoforged.fml.config.ModConfig;

/**
 * Version-dependent constants shared by the mod.
 */
public final class Compat {
    private Compat() {}

    /** The Minecraft version this source set targets. */
    public static final String TARGET = "26.3";

    /** Alias for vanilla's {@code PushReaction.IMMOVEABLE}. */
    public static final PushReaction IMMOVABLE = PushReaction.IMMOVEABLE;

    /** Config type for the world settings, synced from server to client. */
    public static final ModConfig.Type WORLD_CONFIG = ModConfig.Type.SYNCED;
}
