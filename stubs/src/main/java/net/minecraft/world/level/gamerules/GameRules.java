// Stand-in for Minecraft's GameRules.
package net.minecraft.world.level.gamerules;

import java.util.HashSet;
import java.util.Set;

public final class GameRules {
    public static final String KEEP_INVENTORY = "keepInventory";

    private final Set<String> enabled = new HashSet<>();

    /**
     * Every rule defaults to false here.
     */
    public boolean get(String rule) { return enabled.contains(rule); }

    public void set(String rule, boolean value) {
        if (value) {
            enabled.add(rule);
        } else {
            enabled.remove(rule);
        }
    }
}
