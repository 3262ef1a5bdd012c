/*
 * Defines the soul vault block, which renders from its block model and gets its own
 * SoulVaultBlockEntity at each placed vault. An empty-handed use on the server hands the player to
 * that entity's tryReclaim, which decides whether they may open it and then gives back the
 * contents.
 */
package com.seltenor.mod.vault;

import com.seltenor.mod.compat.VaultBlockBase;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.jspecify.annotations.Nullable;

/**
 * The soul vault: holds a dead player's items and XP, which are reclaimed by using the block.
 */
public class SoulVaultBlock extends VaultBlockBase {

    public SoulVaultBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public @Nullable BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new SoulVaultBlockEntity(pos, state);
    }

    @Override
    protected RenderShape getRenderShape(BlockState state) {
        // Returning MODEL makes the vault draw from its block-state model.
        return RenderShape.MODEL;
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        // Reclaiming happens on the server; the client only reports success.
        if (!(player instanceof ServerPlayer serverPlayer)) {
            return InteractionResult.SUCCESS;
        }
        // If no vault entity is found at the position, nothing is reclaimed, but the use is still
        // reported as handled on the server.
        if (level.getBlockEntity(pos) instanceof SoulVaultBlockEntity vault) {
            vault.tryReclaim(serverPlayer);
        }
        return InteractionResult.SUCCESS_SERVER;
    }
}
