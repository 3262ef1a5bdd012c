// Stand-in for Minecraft's DamageTypes.
package net.minecraft.world.damagesource;

/**
 * Strings, unlike Minecraft's resource keys.
 */
public final class DamageTypes {
    private DamageTypes() {}

    public static final String GENERIC = "minecraft:generic";
    public static final String LAVA = "minecraft:lava";
    public static final String FELL_OUT_OF_WORLD = "minecraft:out_of_world";
}
