// Stand-in for NeoForge's PlayerInteractEvent.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public final class PlayerInteractEvent {
    private PlayerInteractEvent() {}

    /**
     * Not cancellable and carries no face or hand, unlike NeoForge's version.
     */
    public static class LeftClickBlock extends PlayerEvent {
        private final BlockPos pos;
        private final Action action;

        public LeftClickBlock(Player player, BlockPos pos, Action action) {
            super(player);
            this.pos = pos;
            this.action = action;
        }

        public Level getLevel() { return getEntity().level(); }
        public BlockPos getPos() { return pos; }
        public Action getAction() { return action; }

        public enum Action {
            START, STOP, ABORT
        }
    }
}
