// Stand-in for NeoForge's ClientPacketDistributor.
package net.neoforged.neoforge.client.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class ClientPacketDistributor {
    private ClientPacketDistributor() {}

    public static void sendToServer(CustomPacketPayload payload) {
        ServerPlayer player = Minecraft.getInstance().getConnection().player();
        // Calls the server handler directly in-process, while NeoForge sends the payload over the
        // connection.
        PayloadRegistrar.SERVER_HANDLERS.get(payload.type()).receive(payload, () -> player);
    }
}
