/*
 * Loads the mod for the client side and checks the parts the other tests lean on. The vault block,
 * its block entity and the death-report attachment must be registered, and the three config
 * toggles must start on. The continue-journey payload must have a server handler, the vault must
 * have a block entity renderer, and the x-ray beam pipeline must be registered. The mod's config
 * screen factory must build a ConfigurationScreen that keeps the mod container and the screen it
 * returns to.
 */
package com.seltenor.mod;

import static org.junit.jupiter.api.Assertions.*;

import com.seltenor.mod.config.SelteNorConfig;
import com.seltenor.mod.registry.ModAttachments;
import com.seltenor.mod.registry.ModBlockEntities;
import com.seltenor.mod.registry.ModBlocks;
import com.seltenor.mod.secondchance.ContinueJourneyPayload;

import org.junit.jupiter.api.Test;

import net.minecraft.client.gui.screens.Screen;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterRenderPipelinesEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

class StartTest {

    @Test
    void loadingTheModRegistersItsContentConfigPayloadAndClientParts() {
        ModContainer mod = ModLoader.load(Dist.CLIENT).get(SelteNor.MODID);
        assertNotNull(ModBlocks.SOUL_VAULT.get());
        assertNotNull(ModBlockEntities.SOUL_VAULT.get());
        assertNotNull(ModAttachments.PENDING_DEATH_REPORT.get());

        // Other tests switch a toggle off and set it back to true in a finally block, so true is
        // the default they restore.
        assertTrue(SelteNorConfig.SECOND_CHANCE_ENABLED.getAsBoolean());
        assertTrue(SelteNorConfig.VAULT_ENABLED.getAsBoolean());
        assertTrue(SelteNorConfig.VAULT_OWNER_ONLY.getAsBoolean());

        assertTrue(PayloadRegistrar.SERVER_HANDLERS.containsKey(ContinueJourneyPayload.TYPE));
        assertTrue(EntityRenderersEvent.RegisterRenderers.BLOCK_ENTITY_RENDERERS.containsKey(ModBlockEntities.SOUL_VAULT.get()));
        assertTrue(RegisterRenderPipelinesEvent.PIPELINES.stream()
                .anyMatch(pipeline -> pipeline.location.equals(SelteNor.id("pipeline/xray_beacon_beam"))));
        Screen modList = new Screen();
        ConfigurationScreen screen = assertInstanceOf(ConfigurationScreen.class,
                mod.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(mod, modList));
        assertSame(mod, screen.container);
        assertSame(modList, screen.parent);
    }
}
