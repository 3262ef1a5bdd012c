// Stand-in for Minecraft's Inventory: 41 slots.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    private static final int MAIN_SLOTS = 36;
    private final ItemStack[] items = new ItemStack[41];

    public Inventory() { Arrays.fill(items, ItemStack.EMPTY); }
    public int getContainerSize() { return items.length; }
    public ItemStack getItem(int slot) { return items[slot]; }
    public void setItem(int slot, ItemStack stack) { items[slot] = stack; }

    /**
     * Merges the stack into like stacks, then into empty main slots; what goes in is taken from the
     * stack. Returns whether all of it went in.
     */
    public boolean add(ItemStack stack) {
        // Empty input gives true, false in Minecraft; no selected-slot preference.
        for (int pass = 0; pass < 2 && !stack.isEmpty(); pass++) {
            for (int slot = 0; slot < MAIN_SLOTS && !stack.isEmpty(); slot++) {
                ItemStack held = items[slot];
                if (pass == 0 && !held.isEmpty() && ItemStack.isSameItem(held, stack)) {
                    int moved = Math.min(stack.getCount(), held.getMaxStackSize() - held.getCount());
                    held.grow(moved);
                    stack.shrink(moved);
                } else if (pass == 1 && held.isEmpty()) {
                    int moved = Math.min(stack.getCount(), stack.getMaxStackSize());
                    items[slot] = new ItemStack(stack.getItem(), moved);
                    stack.shrink(moved);
                }
            }
        }
        return stack.isEmpty();
    }

    public void setChanged() {}
}
