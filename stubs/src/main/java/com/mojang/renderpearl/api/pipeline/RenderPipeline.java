// Stand-in for renderpearl's RenderPipeline: a plain holder, its own builder.
package com.mojang.renderpearl.api.pipeline;

import net.minecraft.resources.Identifier;

public final class RenderPipeline {
    public final Snippet snippet;
    public Identifier location;
    public ColorTargetState colorTargetState;
    public DepthStencilState depthStencilState;

    private RenderPipeline(Snippet snippet) { this.snippet = snippet; }
    public static RenderPipeline builder(Snippet snippet) { return new RenderPipeline(snippet); }

    public RenderPipeline withLocation(Identifier location) {
        this.location = location;
        return this;
    }

    public RenderPipeline withColorTargetState(ColorTargetState colorTargetState) {
        this.colorTargetState = colorTargetState;
        return this;
    }

    public RenderPipeline withDepthStencilState(DepthStencilState depthStencilState) {
        this.depthStencilState = depthStencilState;
        return this;
    }

    public RenderPipeline build() { return this; }
    public record Snippet(String name) {}
}
