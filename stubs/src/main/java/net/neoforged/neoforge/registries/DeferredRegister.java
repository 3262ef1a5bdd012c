// Stand-in for NeoForge's DeferredRegister.
package net.neoforged.neoforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.bus.api.IEventBus;

public class DeferredRegister<T> {
    private final ResourceKey<? extends Registry<T>> registryKey;
    private final String namespace;
    private final Map<String, Supplier<? extends T>> factories = new LinkedHashMap<>();
    private final Map<String, T> values = new LinkedHashMap<>();

    protected DeferredRegister(ResourceKey<? extends Registry<T>> registryKey, String namespace) {
        this.registryKey = registryKey;
        this.namespace = namespace;
    }

    public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> registryKey, String namespace) {
        return new DeferredRegister<>(registryKey, namespace);
    }

    public static Blocks createBlocks(String namespace) { return new Blocks(namespace); }

    @SuppressWarnings("unchecked")
    public <I extends T> Supplier<I> register(String name, Supplier<? extends I> factory) {
        // A repeated name silently replaces the earlier factory here, while NeoForge throws.
        factories.put(name, factory);
        // Throws until a matching RegisterEvent fills the entry, while NeoForge returns a
        // DeferredHolder.
        return () -> {
            T value = values.get(name);
            if (value == null) {
                throw new IllegalStateException("Registry entry not present: " + namespace + ":" + name);
            }
            return (I) value;
        };
    }

    public void register(IEventBus bus) {
        bus.addListener(RegisterEvent.class, event -> {
            // Created entries stay in this map and never reach a game registry, unlike NeoForge.
            if (event.getRegistryKey() == registryKey) {
                factories.forEach((name, factory) -> values.put(name, factory.get()));
            }
        });
    }

    public static final class Blocks extends DeferredRegister<Block> {
        private Blocks(String namespace) { super(Registries.BLOCK, namespace); }

        public <B extends Block> DeferredBlock<B> registerBlock(String name,
                Function<BlockBehaviour.Properties, ? extends B> factory, UnaryOperator<BlockBehaviour.Properties> properties) {
            return new DeferredBlock<>(register(name, () -> factory.apply(properties.apply(BlockBehaviour.Properties.of()))));
        }
    }
}
