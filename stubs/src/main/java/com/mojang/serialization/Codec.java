// Stand-in for DataFixerUpper's Codec: values to a plain tree and back.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Function;

/**
 * Values encode to plain Java objects, with no DynamicOps or DataResult as in DataFixerUpper. A
 * bad input therefore throws here (INT's cast, for one) instead of giving an error result.
 */
public interface Codec<A> {
    Codec<Integer> INT = of(value -> value, tree -> ((Number) tree).intValue());

    Object encode(A value);

    A decode(Object tree);

    static <A> Codec<A> of(Function<? super A, Object> encoder, Function<Object, ? extends A> decoder) {
        return new Codec<>() {
            @Override
            public Object encode(A value) { return encoder.apply(value); }

            @Override
            public A decode(Object tree) { return decoder.apply(tree); }
        };
    }

    default MapCodec<A> fieldOf(String name) {
        return MapCodec.of((value, map) -> map.put(name, encode(value)), map -> {
            // A missing key throws here, whereas DataFixerUpper reports an error result.
            if (!map.containsKey(name)) {
                throw new IllegalArgumentException("No key " + name + " in " + map);
            }
            return decode(map.get(name));
        });
    }

    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        return MapCodec.of((value, map) -> value.ifPresent(v -> map.put(name, encode(v))),
                map -> Optional.ofNullable(map.get(name)).map(this::decode));
    }

    /**
     * The field is always written here. DataFixerUpper leaves it out when the value equals the
     * default.
     */
    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return MapCodec.of((value, map) -> map.put(name, encode(value)),
                map -> map.containsKey(name) ? decode(map.get(name)) : defaultValue);
    }
}
