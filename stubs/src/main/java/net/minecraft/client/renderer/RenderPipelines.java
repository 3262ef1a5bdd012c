// Stand-in for Minecraft's RenderPipelines.
package net.minecraft.client.renderer;

import com.mojang.renderpearl.api.pipeline.RenderPipeline;

public final class RenderPipelines {
    private RenderPipelines() {}

    public static final RenderPipeline.Snippet BEACON_BEAM_SNIPPET = new RenderPipeline.Snippet("beacon_beam");
}
