package com.seltenor.mod.registry;

import com.seltenor.mod.SelteNor;
import com.seltenor.mod.compat.Compat;
import com.seltenor.mod.vault.SoulVaultBlock;

import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.MapColor;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

/** Block registrations. */
public final class ModBlocks {

    /** Instantiation is disabled: the class holds only static registration entries. */
    private ModBlocks() {}

    /**
     * Every block below shares the "hardcore_saver" namespace.
     */
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks(SelteNor.MODID);

    // Unbreakable, blast-proof and immovable; no loot table since the contents drop on removal.
    public static final DeferredBlock<SoulVaultBlock> SOUL_VAULT = BLOCKS.registerBlock("soul_vault",
            SoulVaultBlock::new,
            properties -> properties
                    .mapColor(MapColor.COLOR_PURPLE)
                    .strength(-1.0F, 3_600_000.0F)
                    .pushReaction(Compat.IMMOVABLE)
                    .lightLevel(state -> 10)
                    .sound(SoundType.SCULK_CATALYST)
                    .noLootTable());
}
