// Stand-in for Minecraft's ServerGamePacketListenerImpl.
package net.minecraft.server.network;

import net.minecraft.network.protocol.game.ServerboundClientCommandPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.GameType;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

public class ServerGamePacketListenerImpl {
    private final ServerPlayer player;

    public ServerGamePacketListenerImpl(ServerPlayer player) { this.player = player; }

    /** A dead player's respawn request: respawn, then on a hardcore server the switch to spectator. */
    public void handleClientCommand(ServerboundClientCommandPacket packet) {
        if (packet.action() != ServerboundClientCommandPacket.Action.PERFORM_RESPAWN || player.getHealth() > 0) {
            return;
        }
        player.respawn();
        if (player.level().getServer().isHardcore()) {
            player.setGameMode(GameType.SPECTATOR);
        }
    }

    /**
     * Only posts PlayerLoggedOutEvent; no packet is sent or connection closed.
     */
    public void disconnect() { NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player)); }
}
