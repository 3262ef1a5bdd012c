// Stand-in for NeoForge's PlayerEvent.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.neoforged.bus.api.Event;

public abstract class PlayerEvent extends Event {
    private final Player player;

    protected PlayerEvent(Player player) { this.player = player; }
    public Player getEntity() { return player; }

    public static class PlayerRespawnEvent extends PlayerEvent {
        private final boolean endConquered;

        public PlayerRespawnEvent(Player player, boolean endConquered) {
            super(player);
            this.endConquered = endConquered;
        }

        public boolean isEndConquered() { return endConquered; }
    }

    public static class PlayerLoggedOutEvent extends PlayerEvent {
        public PlayerLoggedOutEvent(Player player) { super(player); }
    }

    public static class PlayerChangeGameModeEvent extends PlayerEvent {
        private final GameType newGameMode;

        public PlayerChangeGameModeEvent(Player player, GameType newGameMode) {
            super(player);
            this.newGameMode = newGameMode;
        }

        /**
         * Read-only here, while NeoForge also lets handlers change the new mode or cancel the
         * switch.
         */
        public GameType getNewGameMode() { return newGameMode; }
    }
}
