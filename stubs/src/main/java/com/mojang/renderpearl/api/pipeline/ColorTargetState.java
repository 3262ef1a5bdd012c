// Stand-in for renderpearl's ColorTargetState.
package com.mojang.renderpearl.api.pipeline;

public record ColorTargetState(BlendFunction blendFunction) {}
