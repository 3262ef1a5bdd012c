// Stand-in for NeoForge's AttachmentType, its own builder.
package net.neoforged.neoforge.attachment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

import com.mojang.serialization.MapCodec;

public final class AttachmentType<T> {
    public static final List<AttachmentType<?>> SERIALIZED = new ArrayList<>();

    public final Supplier<T> defaultValue;
    public MapCodec<T> codec;
    public Predicate<? super T> shouldSerialize;
    public boolean copyOnDeath;

    private AttachmentType(Supplier<T> defaultValue) { this.defaultValue = defaultValue; }
    public static <T> AttachmentType<T> builder(Supplier<T> defaultValue) { return new AttachmentType<>(defaultValue); }

    public AttachmentType<T> serialize(MapCodec<T> codec, Predicate<? super T> shouldSerialize) {
        this.codec = codec;
        this.shouldSerialize = shouldSerialize;
        SERIALIZED.add(this);
        return this;
    }

    public AttachmentType<T> copyOnDeath() {
        this.copyOnDeath = true;
        return this;
    }

    /**
     * Returns the same object, while NeoForge's separate Builder creates the AttachmentType.
     */
    public AttachmentType<T> build() { return this; }
}
