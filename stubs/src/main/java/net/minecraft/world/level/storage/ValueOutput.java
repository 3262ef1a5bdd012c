// Stand-in for Minecraft's ValueOutput: writes a plain tree.
package net.minecraft.world.level.storage;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

public class ValueOutput {
    public final Map<String, Object> tree = new LinkedHashMap<>();

    public <T> void storeNullable(String key, Codec<T> codec, T value) {
        if (value != null) {
            tree.put(key, codec.encode(value));
        }
    }

    public <T> void store(MapCodec<T> codec, T value) { codec.encode(value, tree); }
    public void putString(String key, String value) { tree.put(key, value); }
    public void putInt(String key, int value) { tree.put(key, value); }

    public <T> TypedOutputList<T> list(String key, Codec<T> codec) {
        List<Object> list = new ArrayList<>();
        tree.put(key, list);
        return value -> list.add(codec.encode(value));
    }

    public interface TypedOutputList<T> { void add(T value); }
}
