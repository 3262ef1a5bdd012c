// Stand-in for NeoForge's ExplosionEvent.
package net.neoforged.neoforge.event.level;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.Event;

public final class ExplosionEvent {
    private ExplosionEvent() {}

    /**
     * Carries no explosion or affected entities, unlike NeoForge's Detonate.
     */
    public static class Detonate extends Event {
        private final Level level;
        private final List<BlockPos> affectedBlocks;

        public Detonate(Level level, List<BlockPos> affectedBlocks) {
            this.level = level;
            this.affectedBlocks = affectedBlocks;
        }

        public Level getLevel() { return level; }
        public List<BlockPos> getAffectedBlocks() { return affectedBlocks; }
    }
}
