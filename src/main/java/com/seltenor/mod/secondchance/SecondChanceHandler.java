package com.seltenor.mod.secondchance;

import com.seltenor.mod.SelteNor;
import com.seltenor.mod.config.SelteNorConfig;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.network.protocol.game.ServerboundClientCommandPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.GameType;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Handles "Continue Hardcore Journey": a dead hardcore player is respawned normally, and the
 * switch to spectator mode that hardcore death would otherwise bring is cancelled.
 */
@EventBusSubscriber(modid = SelteNor.MODID)
public final class SecondChanceHandler {

    /** Instantiation is disabled: the class holds only static handler entries. */
    private SecondChanceHandler() {}

    /** Players whose continue request is being processed inside the respawn call. */
    private static final Set<UUID> CONTINUING = new HashSet<>();

    /** The death-screen click arrived (client → server). */
    public static void onContinueRequested(ContinueJourneyPayload payload, IPayloadContext context) {
        // Only the server side acts; a client-side context has no ServerPlayer.
        if (!(context.player() instanceof ServerPlayer player)) {
            return;
        }
        if (!SelteNorConfig.SECOND_CHANCE_ENABLED.getAsBoolean()) {
            return;
        }
        if (!player.level().getServer().isHardcore()) {
            return; // outside hardcore the normal respawn already applies
        }
        // A player who is still alive would otherwise get a free respawn, e.g. a teleport to
        // spawn.
        if (player.getHealth() > 0.0F) {
            // Only dead players may continue.
            return;
        }
        // Respawn the player as if they had clicked the vanilla respawn button; while they are
        // marked, the change to spectator is cancelled below.
        UUID id = player.getUUID();
        // The mark must be set before the respawn call, because the game mode change fires
        // synchronously inside it.
        CONTINUING.add(id);
        try {
            player.connection.handleClientCommand(
                    new ServerboundClientCommandPacket(ServerboundClientCommandPacket.Action.PERFORM_RESPAWN));
        } finally {
            CONTINUING.remove(id);
        }
    }

    /**
     * Cancels the switch to spectator mode for players whose continue request is being processed.
     */
    @SubscribeEvent
    public static void onGameModeChange(PlayerEvent.PlayerChangeGameModeEvent event) {
        // Only spectator switches made while marked are cancelled; any other mode change goes
        // through.
        if (event.getNewGameMode() == GameType.SPECTATOR
                && CONTINUING.contains(event.getEntity().getUUID())) {
            event.setCanceled(true);
        }
    }
}
