// Stand-in for renderpearl's ColorTargetState: the blending of a pipeline's colour target.
package com.mojang.renderpearl.api.pipeline;

public record ColorTargetState(BlendFunction blendFunction) {}
