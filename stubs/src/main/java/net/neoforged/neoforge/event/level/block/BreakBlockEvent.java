// Stand-in for NeoForge's BreakBlockEvent.
package net.neoforged.neoforge.event.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.Event;

public class BreakBlockEvent extends Event {
    private final BlockState state;

    public BreakBlockEvent(BlockState state) { this.state = state; }
    public BlockState getState() { return state; }
}
