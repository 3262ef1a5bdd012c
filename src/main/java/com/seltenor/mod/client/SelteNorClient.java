/*
 * Client-only entry point, constructed only on the physical client. It registers the config screen
 * factory and the x-ray render pipeline on the mod bus, binds the soul vault block entity type to
 * its renderer, and hooks screen init on the game bus.
 */
package com.seltenor.mod.client;

import com.seltenor.mod.SelteNor;
import com.seltenor.mod.client.render.SoulVaultRenderer;
import com.seltenor.mod.compat.ClientCompat;
import com.seltenor.mod.registry.ModBlockEntities;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterRenderPipelinesEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;

/** Client-side wiring: config screen, block entity renderer, death-screen hook. */
@Mod(value = SelteNor.MODID, dist = Dist.CLIENT)
public final class SelteNorClient {

    public SelteNorClient(IEventBus modBus, ModContainer container) {
        // The generated ConfigurationScreen serves as this mod's config screen.
        container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
        // The x-ray pipeline must be registered through this event before the renderer's XRAY_BEAM
        // render type can draw with it.
        modBus.addListener(RegisterRenderPipelinesEvent.class, ClientCompat::registerPipelines);
        modBus.addListener(EntityRenderersEvent.RegisterRenderers.class,
                event -> event.registerBlockEntityRenderer(ModBlockEntities.SOUL_VAULT.get(), SoulVaultRenderer::new));
        // ScreenEvent is posted on the game bus, not the mod bus, so the death-screen hook is
        // attached to NeoForge.EVENT_BUS.
        NeoForge.EVENT_BUS.addListener(ScreenEvent.Init.Post.class, DeathScreenHook::onScreenInit);
    }
}
