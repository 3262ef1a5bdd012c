package com.seltenor.mod.compat;

import com.seltenor.mod.SelteNor;
import com.mojang.renderpearl.api.pipeline.BlendFunction;
import com.mojang.renderpearl.api.pipeline.ColorTargetState;
import com.mojang.renderpearl.api.pipeline.CompareOp;
import com.mojang.renderpearl.api.pipeline.DepthStencilState;
import com.mojang.renderpearl.api.pipeline.RenderPipeline;

import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.renderer.blockentity.BeaconRenderer;
import net.minecraft.client.renderer.rendertype.RenderSetup;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.neoforged.neoforge.client.event.RegisterRenderPipelinesEvent;

/**
 * Client-only render setup for the x-ray beam.
 */
public final class ClientCompat {
    private ClientCompat() {}

    /**
     * The x-ray pillar's pipeline: vanilla's {@code BEACON_BEAM_SNIPPET} with translucent blending
     * and a depth test that always passes.
     */
    private static final RenderPipeline XRAY_BEAM_PIPELINE = RenderPipeline.builder(RenderPipelines.BEACON_BEAM_SNIPPET)
            .withLocation(SelteNor.id("pipeline/xray_beacon_beam"))
            .withColorTargetState(new ColorTargetState(BlendFunction.TRANSLUCENT))
            .withDepthStencilState(new DepthStencilState(CompareOp.ALWAYS_PASS, false))
            .build();

    /**
     * Render type for the x-ray pillar, sampling {@link BeaconRenderer#BEAM_LOCATION} on Sampler0
     * and sorted on upload.
     */
    public static final RenderType XRAY_BEAM = RenderType.create(
            "hardcore_saver_xray_beam",
            RenderSetup.builder(XRAY_BEAM_PIPELINE)
                    .withTexture("Sampler0", BeaconRenderer.BEAM_LOCATION)
                    .sortOnUpload()
                    .createRenderSetup());

    /**
     * Has to run before XRAY_BEAM_PIPELINE is used.
     */
    public static void registerPipelines(RegisterRenderPipelinesEvent event) {
        event.registerPipeline(XRAY_BEAM_PIPELINE);
    }

}
