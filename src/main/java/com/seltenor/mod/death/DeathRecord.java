package com.seltenor.mod.death;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

/**
 * Where a player died (dimension + exact spot) and, if one was placed, where their soul vault is.
 * Stored in {@link com.seltenor.mod.registry.ModAttachments#PENDING_DEATH_REPORT} until the
 * next respawn.
 */
public record DeathRecord(ResourceKey<Level> dimension, BlockPos deathPos, Optional<BlockPos> vaultPos) {

    /**
     * The vault position is optional, so a record without a vault encodes with no vault_pos key
     * and decodes back to an empty Optional.
     */
    public static final Codec<DeathRecord> CODEC = RecordCodecBuilder.create(
            instance -> instance.group(
                    ResourceKey.codec(Registries.DIMENSION).fieldOf("dimension").forGetter(DeathRecord::dimension),
                    BlockPos.CODEC.fieldOf("death_pos").forGetter(DeathRecord::deathPos),
                    BlockPos.CODEC.optionalFieldOf("vault_pos").forGetter(DeathRecord::vaultPos))
                    .apply(instance, DeathRecord::new));

    /**
     * Returns a copy of this record with the soul vault position set.
     */
    public DeathRecord withVault(BlockPos pos) {
        // Records are immutable; the dimension and death position are carried over unchanged.
        return new DeathRecord(dimension, deathPos, Optional.of(pos));
    }
}
