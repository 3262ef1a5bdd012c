// Stand-in for Minecraft's RenderSetup: a plain holder, its own builder.
package net.minecraft.client.renderer.rendertype;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.renderpearl.api.pipeline.RenderPipeline;

import net.minecraft.resources.Identifier;

public final class RenderSetup {
    public final RenderPipeline pipeline;
    public final Map<String, Identifier> textures = new LinkedHashMap<>();
    public boolean sortOnUpload;

    private RenderSetup(RenderPipeline pipeline) { this.pipeline = pipeline; }
    public static RenderSetup builder(RenderPipeline pipeline) { return new RenderSetup(pipeline); }

    public RenderSetup withTexture(String sampler, Identifier texture) {
        textures.put(sampler, texture);
        return this;
    }

    public RenderSetup sortOnUpload() {
        sortOnUpload = true;
        return this;
    }

    public RenderSetup createRenderSetup() { return this; }
}
