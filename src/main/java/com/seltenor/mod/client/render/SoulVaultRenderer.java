/*
 * Draws two pillars above each soul vault: vanilla's beacon beam, and a four-sided translucent
 * quad prism that ignores depth. extractRenderState first copies the animation time and a
 * distance-based radius scale into State, and submit then draws from State alone. The off-screen
 * flag, the 512-block view distance and the infinite bounding box keep the pillars drawn when the
 * block itself is out of view.
 */
package com.seltenor.mod.client.render;

import com.seltenor.mod.compat.ClientCompat;
import com.seltenor.mod.vault.SoulVaultBlockEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.BeaconRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

/**
 * Renders the vault's beacon beam via vanilla's own {@link BeaconRenderer#submitBeaconBeam},
 * plus a translucent x-ray pillar drawn with {@link ClientCompat#XRAY_BEAM}, which skips the
 * depth test so the pillar shows through terrain.
 */
public final class SoulVaultRenderer implements BlockEntityRenderer<SoulVaultBlockEntity, SoulVaultRenderer.State> {

    private static final int BEAM_COLOR = 0xFFB066FF;
    private static final int XRAY_COLOR = 0x66C08CFF; // ~40% alpha
    /**
     * The beacon beam and the top edge of every x-ray quad share this height in blocks.
     */
    private static final int BEAM_HEIGHT = 2048;
    private static final float XRAY_RADIUS = 0.12F;
    /**
     * Packed light with block and sky levels both at 15 (240 | 240 << 16), so the pillar ignores
     * world lighting.
     */
    private static final int FULL_BRIGHT = 15728880;

    /**
     * The values carried from extraction to submission; radiusScale defaults to 1 so unscaled
     * beams keep their normal width.
     */
    public static final class State extends BlockEntityRenderState {
        float animationTime;
        float radiusScale = 1;
    }

    public SoulVaultRenderer(BlockEntityRendererProvider.Context context) {
    }

    @Override
    public State createRenderState() {
        return new State();
    }

    @Override
    public void extractRenderState(SoulVaultBlockEntity vault, State state, float partialTicks, Vec3 cameraPos,
                                   ModelFeatureRenderer.@Nullable CrumblingOverlay breakProgress) {
        BlockEntityRenderer.super.extractRenderState(vault, state, partialTicks, cameraPos, breakProgress);
        // The time cycles through [0, 40). For example, game time 1003 with partialTicks 0.5 gives
        // 23 + 0.5 = 23.5, and a missing level gives 0.
        state.animationTime = vault.getLevel() != null
                ? Math.floorMod(vault.getLevel().getGameTime(), 40) + partialTicks : 0;
        double distance = cameraPos.subtract(Vec3.atCenterOf(state.blockPos)).horizontalDistance();
        // Widens linearly with horizontal distance past 96 blocks
        state.radiusScale = Math.max(1, (float) distance / 96);
    }

    @Override
    public void submit(State state, PoseStack poseStack, SubmitNodeCollector collector, CameraRenderState camera) {
        float scale = state.radiusScale;
        // 0.2 inner + 0.25 glow at scale 1.
        BeaconRenderer.submitBeaconBeam(poseStack, collector, BeaconRenderer.BEAM_LOCATION,
                1, state.animationTime, 1, BEAM_HEIGHT, BEAM_COLOR, 0.2F * scale, 0.25F * scale);

        // vOffset scrolls the texture as time advances. At animationTime 20, vOffset is −1.
        float r = XRAY_RADIUS * scale;
        float vOffset = -state.animationTime * 0.05F;
        poseStack.pushPose();
        poseStack.translate(0.5, 0, 0.5); // bottom-center of the block
        // The four quads follow the square's corners (−r,−r) → (r,−r) → (r,r) → (−r,r) and back,
        // closing the prism's sides.
        collector.submitCustomGeometry(poseStack, ClientCompat.XRAY_BEAM, (pose, buffer) -> {
            quad(pose, buffer, -r, -r, r, -r, vOffset);
            quad(pose, buffer, r, -r, r, r, vOffset);
            quad(pose, buffer, r, r, -r, r, vOffset);
            quad(pose, buffer, -r, r, -r, -r, vOffset);
        });
        poseStack.popPose();
    }

    /**
     * Vertices run top-left, bottom-left, bottom-right, top-right. The quad spans y from 1 to
     * BEAM_HEIGHT, and v covers 512 units over that span, shifted by vOffset.
     */
    private static void quad(PoseStack.Pose pose, VertexConsumer buffer, float x0, float z0, float x1, float z1, float vOffset) {
        vertex(pose, buffer, x0, BEAM_HEIGHT, z0, 0, 512 + vOffset);
        vertex(pose, buffer, x0, 1, z0, 0, vOffset);
        vertex(pose, buffer, x1, 1, z1, 1, vOffset);
        vertex(pose, buffer, x1, BEAM_HEIGHT, z1, 1, 512 + vOffset);
    }

    private static void vertex(PoseStack.Pose pose, VertexConsumer buffer, float x, float y, float z, float u, float v) {
        buffer.addVertex(pose, x, y, z)
                .setColor(XRAY_COLOR)
                .setUv(u, v)
                .setOverlay(OverlayTexture.NO_OVERLAY)
                .setLight(FULL_BRIGHT)
                .setNormal(pose, 0, 1, 0);
    }

    public boolean shouldRenderOffScreen() {
        return true; // tall beam — visible long before the vault block enters the frustum
    }

    /**
     * Vaults up to 512 blocks away are still rendered.
     */
    public int getViewDistance() {
        return 512;
    }

    @Override
    public AABB getRenderBoundingBox(SoulVaultBlockEntity vault) {
        // An infinite box means frustum culling never skips the vault, matching the off-screen
        // flag above.
        return AABB.INFINITE;
    }
}
