// Stand-in for NeoForge's EntityRenderersEvent.
package net.neoforged.neoforge.client.event;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.Event;

public final class EntityRenderersEvent {
    private EntityRenderersEvent() {}

    public static class RegisterRenderers extends Event {
        public static final Map<BlockEntityType<?>, BlockEntityRendererProvider<?, ?>> BLOCK_ENTITY_RENDERERS = new HashMap<>();

        public <T extends BlockEntity, S extends BlockEntityRenderState> void registerBlockEntityRenderer(
                BlockEntityType<? extends T> type, BlockEntityRendererProvider<T, S> provider) {
            // Stores into a static map shared by every event instance, while NeoForge passes the
            // provider to the game's block entity renderer registration.
            BLOCK_ENTITY_RENDERERS.put(type, provider);
        }
    }
}
