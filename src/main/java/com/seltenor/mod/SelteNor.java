/*
 * Common-side mod entry point. Its constructor adds the block, block entity and attachment
 * registers to the mod bus and registers the world config. It also registers the server-side
 * handler for the continue payload that the client sends from the death screen. The id helper
 * builds identifiers in the mod's namespace for use elsewhere, such as the x-ray pipeline
 * location.
 */
package com.seltenor.mod;

import com.seltenor.mod.compat.Compat;
import com.seltenor.mod.config.SelteNorConfig;
import com.seltenor.mod.registry.ModAttachments;
import com.seltenor.mod.registry.ModBlockEntities;
import com.seltenor.mod.registry.ModBlocks;
import com.seltenor.mod.secondchance.ContinueJourneyPayload;
import com.seltenor.mod.secondchance.SecondChanceHandler;
import com.mojang.logging.LogUtils;

import net.minecraft.resources.Identifier;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

import org.slf4j.Logger;

@Mod(SelteNor.MODID)
public final class SelteNor {
    public static final String MODID = "hardcore_saver";
    public static final Logger LOGGER = LogUtils.getLogger();

    public SelteNor(IEventBus modBus, ModContainer container) {
        ModBlocks.BLOCKS.register(modBus);
        ModBlockEntities.BLOCK_ENTITY_TYPES.register(modBus);
        ModAttachments.ATTACHMENT_TYPES.register(modBus);
        // The config type comes from Compat.WORLD_CONFIG, so the world settings follow the
        // server's values on connected clients.
        container.registerConfig(Compat.WORLD_CONFIG, SelteNorConfig.SPEC);

        // The client sends this payload from the hardcore death screen's continue button.
        modBus.addListener(RegisterPayloadHandlersEvent.class, event -> event.registrar("1")
                .playToServer(ContinueJourneyPayload.TYPE, ContinueJourneyPayload.STREAM_CODEC,
                        SecondChanceHandler::onContinueRequested));
    }

    /**
     * For example, id("pipeline/xray_beacon_beam") yields
     * hardcore_saver:pipeline/xray_beacon_beam.
     */
    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MODID, path);
    }
}
