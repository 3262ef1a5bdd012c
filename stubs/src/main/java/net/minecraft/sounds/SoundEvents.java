// Stand-in for Minecraft's SoundEvents.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;

public final class SoundEvents {
    private SoundEvents() {}

    private static final SoundEvent SOUL_ESCAPE_SOUND = new SoundEvent(Identifier.withDefaultNamespace("particle.soul_escape"));
    public static final Holder<SoundEvent> SOUL_ESCAPE = () -> SOUL_ESCAPE_SOUND;
}
