package com.seltenor.mod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.seltenor.mod.config.SelteNorConfig;
import com.seltenor.mod.registry.ModAttachments;
import com.seltenor.mod.registry.ModBlockEntities;
import com.seltenor.mod.registry.ModBlocks;
import com.seltenor.mod.secondchance.ContinueJourneyPayload;

import org.junit.jupiter.api.Test;

import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterRenderPipelinesEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

class StartTest {

    @Test
    void loadingTheModRegistersItsContentConfigPayloadAndClientParts() {
        assertEquals("hardcore_saver", Host.MOD.getModId());
        assertNotNull(ModBlocks.SOUL_VAULT.get());
        assertNotNull(ModBlockEntities.SOUL_VAULT.get());
        assertNotNull(ModAttachments.PENDING_DEATH_REPORT.get());

        assertTrue(SelteNorConfig.SECOND_CHANCE_ENABLED.getAsBoolean());
        assertTrue(SelteNorConfig.VAULT_ENABLED.getAsBoolean());
        assertTrue(SelteNorConfig.VAULT_OWNER_ONLY.getAsBoolean());

        assertTrue(PayloadRegistrar.SERVER_HANDLERS.containsKey(ContinueJourneyPayload.TYPE));
        assertTrue(EntityRenderersEvent.RegisterRenderers.BLOCK_ENTITY_RENDERERS.containsKey(ModBlockEntities.SOUL_VAULT.get()));
        assertTrue(RegisterRenderPipelinesEvent.PIPELINES.stream()
                .anyMatch(pipeline -> pipeline.location.equals(SelteNor.id("pipeline/xray_beacon_beam"))));
        assertTrue(Host.MOD.getCustomExtension(IConfigScreenFactory.class).isPresent());
    }
}
