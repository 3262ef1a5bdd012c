// Stand-in for Minecraft's BeaconRenderer: keeps the beam's arguments.
package net.minecraft.client.renderer.blockentity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.resources.Identifier;

public final class BeaconRenderer {
    private BeaconRenderer() {}

    public static final Identifier BEAM_LOCATION = Identifier.withDefaultNamespace("textures/entity/beacon/beacon_beam.png");

    public static void submitBeaconBeam(PoseStack poseStack, SubmitNodeCollector collector, Identifier texture, float scale,
            float animationTime, int yOffset, int height, int color, float beamRadius, float glowRadius) {
        // Nothing is drawn and the pose stack is never read.
        collector.beams.add(new SubmitNodeCollector.Beam(texture, scale, animationTime, yOffset, height,
                color, beamRadius, glowRadius));
    }
}
