// Stand-in for NeoForge's LivingExperienceDropEvent.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.entity.Entity;
import net.neoforged.bus.api.Event;

/**
 * Not cancellable and keeps no original amount, unlike NeoForge's version.
 */
public class LivingExperienceDropEvent extends Event {
    private final Entity entity;
    private int droppedExperience;

    public LivingExperienceDropEvent(Entity entity, int droppedExperience) {
        this.entity = entity;
        this.droppedExperience = droppedExperience;
    }

    public Entity getEntity() { return entity; }
    public int getDroppedExperience() { return droppedExperience; }
    public void setDroppedExperience(int droppedExperience) { this.droppedExperience = droppedExperience; }
}
