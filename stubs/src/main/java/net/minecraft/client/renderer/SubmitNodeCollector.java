// Stand-in for Minecraft's SubmitNodeCollector: keeps what was submitted.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.resources.Identifier;

public class SubmitNodeCollector {
    public final Map<RenderType, VertexConsumer> buffers = new LinkedHashMap<>();
    public final List<Beam> beams = new ArrayList<>();

    public void submitCustomGeometry(PoseStack poseStack, RenderType renderType, CustomGeometryRenderer renderer) {
        // Runs the renderer at once into a per-render-type buffer, where the game queues it for
        // later drawing.
        renderer.render(poseStack.last(), buffers.computeIfAbsent(renderType, type -> new VertexConsumer()));
    }

    @FunctionalInterface
    public interface CustomGeometryRenderer { void render(PoseStack.Pose pose, VertexConsumer buffer); }

    public record Beam(Identifier texture, float scale, float animationTime, int yOffset, int height,
                       int color, float beamRadius, float glowRadius) {}
}
