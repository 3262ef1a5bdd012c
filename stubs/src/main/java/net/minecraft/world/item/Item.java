// Stand-in for Minecraft's Item.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

public class Item {
    private static final Map<Identifier, Item> BY_ID = new HashMap<>();

    final Identifier id;
    final int maxStackSize;

    Item(String id, int maxStackSize) {
        this.id = Identifier.withDefaultNamespace(id);
        this.maxStackSize = maxStackSize;
        BY_ID.put(this.id, this);
    }

    static Item byId(Identifier id) { return BY_ID.get(id); }

    @Override
    public String toString() { return id.toString(); }
}
