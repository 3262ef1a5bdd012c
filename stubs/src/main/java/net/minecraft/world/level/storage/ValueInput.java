// Stand-in for Minecraft's ValueInput: reads a plain tree.
package net.minecraft.world.level.storage;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

public class ValueInput {
    private final Map<String, Object> tree;

    public ValueInput(Map<String, Object> tree) { this.tree = tree; }
    public <T> Optional<T> read(String key, Codec<T> codec) { return Optional.ofNullable(tree.get(key)).map(codec::decode); }
    public <T> T read(MapCodec<T> codec) { return codec.decode(tree); }

    public String getStringOr(String key, String defaultValue) {
        return tree.get(key) instanceof String value ? value : defaultValue;
    }

    public int getIntOr(String key, int defaultValue) {
        return tree.get(key) instanceof Number value ? value.intValue() : defaultValue;
    }

    public <T> List<T> listOrEmpty(String key, Codec<T> codec) {
        return tree.get(key) instanceof List<?> list ? list.stream().map(codec::decode).toList() : List.of();
    }
}
