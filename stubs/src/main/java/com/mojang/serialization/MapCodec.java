// Stand-in for DataFixerUpper's MapCodec.
package com.mojang.serialization;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;

import com.mojang.serialization.codecs.RecordCodecBuilder;

/**
 * Works on a plain Java map with bare values, unlike DataFixerUpper's MapCodec, which uses
 * DynamicOps and returns DataResult.
 */
public interface MapCodec<A> {
    void encode(A value, Map<String, Object> map);

    A decode(Map<String, Object> map);

    static <A> MapCodec<A> of(BiConsumer<A, Map<String, Object>> encoder, Function<Map<String, Object>, A> decoder) {
        return new MapCodec<>() {
            @Override
            public void encode(A value, Map<String, Object> map) { encoder.accept(value, map); }

            @Override
            public A decode(Map<String, Object> map) { return decoder.apply(map); }
        };
    }

    default <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) { return new RecordCodecBuilder<>(getter, this); }

    @SuppressWarnings("unchecked")
    default Codec<A> codec() {
        return Codec.of(value -> {
            Map<String, Object> map = new LinkedHashMap<>();
            encode(value, map);
            return map;
        }, tree -> decode((Map<String, Object>) tree));
    }
}
