// Stand-in for Minecraft's Items.
package net.minecraft.world.item;

public final class Items {
    private Items() {}

    public static final Item AIR = new Item("air", 64);
    public static final Item DIAMOND = new Item("diamond", 64);
    public static final Item BREAD = new Item("bread", 64);
    public static final Item IRON_CHESTPLATE = new Item("iron_chestplate", 1);
}
