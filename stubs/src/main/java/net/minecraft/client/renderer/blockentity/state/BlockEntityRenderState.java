// Stand-in for Minecraft's BlockEntityRenderState.
package net.minecraft.client.renderer.blockentity.state;

import net.minecraft.core.BlockPos;

public class BlockEntityRenderState { public BlockPos blockPos = BlockPos.ZERO; }
