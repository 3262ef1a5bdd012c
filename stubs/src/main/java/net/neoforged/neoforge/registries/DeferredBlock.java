// Stand-in for NeoForge's DeferredBlock.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.world.level.block.Block;

public class DeferredBlock<B extends Block> implements Supplier<B> {
    private final Supplier<B> entry;

    DeferredBlock(Supplier<B> entry) { this.entry = entry; }

    @Override
    public B get() { return entry.get(); }
}
