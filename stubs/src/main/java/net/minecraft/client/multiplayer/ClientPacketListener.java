// Stand-in for Minecraft's ClientPacketListener, bound to its server player.
package net.minecraft.client.multiplayer;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public record ClientPacketListener(ServerPlayer player) {
    public boolean hasChannel(CustomPacketPayload.Type<?> type) {
        // Reads the server's handler map directly, with no channel negotiation as in NeoForge.
        return PayloadRegistrar.SERVER_HANDLERS.containsKey(type);
    }
}
