// Stand-in for renderpearl's DepthStencilState.
package com.mojang.renderpearl.api.pipeline;

public record DepthStencilState(CompareOp depthTest, boolean writeDepth) {}
