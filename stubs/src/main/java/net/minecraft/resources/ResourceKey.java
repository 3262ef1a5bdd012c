// Stand-in for Minecraft's ResourceKey: one instance per key.
package net.minecraft.resources;

import java.util.HashMap;
import java.util.Map;

import com.mojang.serialization.Codec;

import net.minecraft.core.Registry;

public final class ResourceKey<T> {
    private static final Map<String, ResourceKey<?>> KEYS = new HashMap<>();
    private static final Identifier ROOT = Identifier.withDefaultNamespace("root");

    private final Identifier registry;
    private final Identifier identifier;

    private ResourceKey(Identifier registry, Identifier identifier) {
        this.registry = registry;
        this.identifier = identifier;
    }

    @SuppressWarnings("unchecked")
    private static synchronized <T> ResourceKey<T> intern(Identifier registry, Identifier identifier) {
        return (ResourceKey<T>) KEYS.computeIfAbsent(registry + "/" + identifier, k -> new ResourceKey<>(registry, identifier));
    }

    public static <T> ResourceKey<T> create(ResourceKey<? extends Registry<T>> registryKey, Identifier identifier) {
        return intern(registryKey.identifier, identifier);
    }

    public static <T> ResourceKey<Registry<T>> createRegistryKey(Identifier identifier) { return intern(ROOT, identifier); }

    public static <T> Codec<ResourceKey<T>> codec(ResourceKey<? extends Registry<T>> registryKey) {
        // Casts and parses unchecked, so a bad value throws instead of returning a DataResult
        // error.
        return Codec.of(key -> key.identifier.toString(), tree -> create(registryKey, Identifier.parse((String) tree)));
    }

    public Identifier identifier() { return identifier; }
}
