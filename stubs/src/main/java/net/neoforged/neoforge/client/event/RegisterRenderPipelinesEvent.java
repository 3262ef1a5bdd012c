// Stand-in for NeoForge's RegisterRenderPipelinesEvent.
package net.neoforged.neoforge.client.event;

import java.util.ArrayList;
import java.util.List;

import com.mojang.renderpearl.api.pipeline.RenderPipeline;

import net.neoforged.bus.api.Event;

public class RegisterRenderPipelinesEvent extends Event {
    public static final List<RenderPipeline> PIPELINES = new ArrayList<>();

    public void registerPipeline(RenderPipeline pipeline) { PIPELINES.add(pipeline); }
}
