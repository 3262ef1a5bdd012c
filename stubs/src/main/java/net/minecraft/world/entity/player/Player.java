// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import java.util.UUID;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public abstract class Player extends Entity {
    protected Player(Level level, UUID uuid) { super(level, uuid); }
}
