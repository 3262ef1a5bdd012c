// Stand-in for Minecraft's ItemStack: an item and a count.
package net.minecraft.world.item;

import java.util.Map;

import com.mojang.serialization.Codec;

import net.minecraft.resources.Identifier;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);
    /**
     * Encodes any stack, air or count zero included, where Minecraft's codec rejects empty stacks.
     */
    public static final Codec<ItemStack> CODEC = Codec.of(
            stack -> Map.of("id", stack.item.id.toString(), "count", stack.count),
            tree -> {
                Map<?, ?> map = (Map<?, ?>) tree;
                return new ItemStack(Item.byId(Identifier.parse((String) map.get("id"))), ((Number) map.get("count")).intValue());
            });

    private final Item item;
    private int count;

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public Item getItem() { return item; }
    public int getCount() { return count; }
    public int getMaxStackSize() { return item.maxStackSize; }
    public boolean isEmpty() { return item == Items.AIR || count <= 0; }
    public void grow(int amount) { count += amount; }
    public void shrink(int amount) { count -= amount; }
    public ItemStack copy() { return isEmpty() ? EMPTY : new ItemStack(item, count); }
    public static boolean isSameItem(ItemStack a, ItemStack b) { return a.item == b.item; }

    /**
     * Compares only item and count, where Minecraft also compares components.
     */
    public static boolean matches(ItemStack a, ItemStack b) {
        return a.isEmpty() && b.isEmpty() || a.item == b.item && a.count == b.count;
    }
}
