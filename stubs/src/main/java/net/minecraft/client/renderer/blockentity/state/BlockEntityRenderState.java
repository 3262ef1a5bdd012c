// Stand-in for Minecraft's BlockEntityRenderState: what a renderer took from its block entity.
package net.minecraft.client.renderer.blockentity.state;

import net.minecraft.core.BlockPos;

public class BlockEntityRenderState { public BlockPos blockPos = BlockPos.ZERO; }
