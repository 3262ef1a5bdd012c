// Stand-in for Minecraft's DamageSource: what a death was caused by.
package net.minecraft.world.damagesource;

public record DamageSource(String type) {
    public boolean is(String damageType) { return type.equals(damageType); }
}
