package com.seltenor.mod.vault;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.world.item.ItemStack;

/** One saved item together with the inventory slot it came from (or none at all). */
public record StoredStack(int slot, ItemStack stack) {

    /** Items without a slot restore as loose inventory items. */
    public static final int NO_SLOT = -1;

    /**
     * When "Slot" is absent it decodes as NO_SLOT, and the item then restores as a loose stack.
     */
    public static final Codec<StoredStack> CODEC = RecordCodecBuilder.create(
            instance -> instance.group(
                    Codec.INT.optionalFieldOf("Slot", NO_SLOT).forGetter(StoredStack::slot),
                    ItemStack.CODEC.fieldOf("Item").forGetter(StoredStack::stack))
                    .apply(instance, StoredStack::new));

    public boolean hasSlot() {
        return slot != NO_SLOT;
    }
}
