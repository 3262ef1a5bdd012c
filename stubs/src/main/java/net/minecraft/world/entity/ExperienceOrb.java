// Stand-in for Minecraft's ExperienceOrb.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ExperienceOrb extends Entity {
    private final int value;

    public ExperienceOrb(Level level, double x, double y, double z, int value) {
        super(level, UUID.randomUUID());
        setPos(x, y, z);
        this.value = value;
    }

    public int getValue() { return value; }

    public static void award(ServerLevel level, Vec3 pos, int amount) {
        if (amount > 0) {
            // One orb for the whole amount, where Minecraft splits it.
            level.addFreshEntity(new ExperienceOrb(level, pos.x(), pos.y(), pos.z(), amount));
        }
    }
}
