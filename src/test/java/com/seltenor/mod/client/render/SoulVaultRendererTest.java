/*
 * Kills an equipped player so that a vault stands at 0, 64, 0. The vault's renderer is then driven
 * through extract and submit from a camera 10 and 192 blocks east. At 10 blocks the radius scale
 * is 1 and at 192 it is 2, and the beam radii and the x-ray pillar's half-width are checked
 * against that scale. The renderer must also draw off screen, out to 512 blocks and with an
 * unbounded box.
 */
package com.seltenor.mod.client.render;

import static org.junit.jupiter.api.Assertions.*;

import com.seltenor.mod.Host;
import com.seltenor.mod.compat.ClientCompat;
import com.seltenor.mod.registry.ModBlockEntities;
import com.seltenor.mod.vault.SoulVaultBlockEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer.Vertex;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

class SoulVaultRendererTest {

    @Test
    @SuppressWarnings("unchecked")
    void theVaultDrawsAScrollingBeamAndXrayPillarThatWidenFarAway() {
        ServerLevel level = Host.world(false);
        ServerPlayer player = Host.player(level, "Steve");
        Host.equip(player);
        Host.die(player);
        level.setGameTime(1234);
        SoulVaultBlockEntity vault = (SoulVaultBlockEntity) level.getBlockEntity(new BlockPos(0, 64, 0));
        SoulVaultRenderer renderer = (SoulVaultRenderer) ((BlockEntityRendererProvider<SoulVaultBlockEntity, ?>)
                EntityRenderersEvent.RegisterRenderers.BLOCK_ENTITY_RENDERERS.get(ModBlockEntities.SOUL_VAULT.get()))
                .create(new BlockEntityRendererProvider.Context());

        for (int distance : new int[] {10, 192}) {
            SoulVaultRenderer.State state = renderer.createRenderState();
            renderer.extractRenderState(vault, state, 0.5F, new Vec3(0.5 + distance, 80, 0.5), null);
            float scale = distance == 10 ? 1 : 2;
            // 34.5 comes from game time 1234 and partial tick 0.5. It is the same at both
            // distances, because distance only changes the scale.
            assertEquals(34.5F, state.animationTime);
            assertEquals(scale, state.radiusScale);

            SubmitNodeCollector collector = new SubmitNodeCollector();
            renderer.submit(state, new PoseStack(), collector, new CameraRenderState());
            SubmitNodeCollector.Beam beam = collector.beams.get(0);
            assertEquals(List.of(0.2F * scale, 0.25F * scale, 2048, 0xFFB066FF),
                    List.of(beam.beamRadius(), beam.glowRadius(), beam.height(), beam.color()));
            List<Vertex> pillar = collector.buffers.get(ClientCompat.XRAY_BEAM).vertices;
            // There are 16 vertices, and all of them have x at 0.5 ± r. They run from y 1.0 to
            // 2048, measured from the block origin, because the pose stack starts at zero.
            assertEquals(16, pillar.size());
            double r = 0.12F * scale;
            assertEquals(Set.of(0.5 - r, 0.5 + r), pillar.stream().map(v -> v.x).collect(Collectors.toSet()));
            assertEquals(Set.of(1.0, 2048.0), pillar.stream().map(v -> v.y).collect(Collectors.toSet()));
            // v spans 512 texture units over the pillar and is shifted by 0.05 per unit of
            // animation time, so at 34.5 it starts at -1.725.
            assertEquals(Set.of(-34.5F * 0.05F, 512 - 34.5F * 0.05F), pillar.stream().map(v -> v.v).collect(Collectors.toSet()));
        }
        assertTrue(renderer.shouldRenderOffScreen());
        assertEquals(512, renderer.getViewDistance());
        assertEquals(AABB.INFINITE, renderer.getRenderBoundingBox(vault));
    }
}
