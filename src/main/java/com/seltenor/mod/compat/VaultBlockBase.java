/*
 * Abstract base for the vault block; it only passes block properties through to BaseEntityBlock.
 */
package com.seltenor.mod.compat;

import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Base class for the vault block.
 */
public abstract class VaultBlockBase extends BaseEntityBlock {
    protected VaultBlockBase(BlockBehaviour.Properties properties) {
        super(properties);
    }

}
