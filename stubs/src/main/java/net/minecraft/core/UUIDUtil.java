// Stand-in for Minecraft's UUIDUtil.
package net.minecraft.core;

import java.util.UUID;

import com.mojang.serialization.Codec;

public final class UUIDUtil {
    private UUIDUtil() {}

    /**
     * Encodes as a string here; the game's UUIDUtil.CODEC writes four ints.
     */
    public static final Codec<UUID> CODEC = Codec.of(UUID::toString, tree -> UUID.fromString((String) tree));
}
