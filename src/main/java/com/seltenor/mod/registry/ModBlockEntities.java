/*
 * Registers the soul vault's block-entity type under the mod id and binds it to the soul vault
 * block, so each placed vault gets a SoulVaultBlockEntity built by its position-and-state
 * constructor.
 */
package com.seltenor.mod.registry;

import com.seltenor.mod.SelteNor;
import com.seltenor.mod.vault.SoulVaultBlockEntity;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.registries.DeferredRegister;

/** Block-entity registrations. */
public final class ModBlockEntities {

    /** Instantiation is disabled: the class holds only static registration entries. */
    private ModBlockEntities() {}

    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITY_TYPES =
            DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, SelteNor.MODID);

    /**
     * The block is looked up only when this supplier runs, so the soul vault block entry must
     * already be registered by then.
     */
    public static final Supplier<BlockEntityType<SoulVaultBlockEntity>> SOUL_VAULT =
            BLOCK_ENTITY_TYPES.register("soul_vault",
                    () -> new BlockEntityType<>(SoulVaultBlockEntity::new, ModBlocks.SOUL_VAULT.get()));
}
