// Stand-in for DataFixerUpper's RecordCodecBuilder.
package com.mojang.serialization.codecs;

import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

public final class RecordCodecBuilder<O, F> {
    private final Function<O, F> getter;
    private final MapCodec<F> field;

    public RecordCodecBuilder(Function<O, F> getter, MapCodec<F> field) {
        this.getter = getter;
        this.field = field;
    }

    public static <O> Codec<O> create(Function<Instance<O>, MapCodec<O>> builder) {
        return builder.apply(new Instance<>()).codec();
    }

    private void encode(O value, Map<String, Object> map) { field.encode(getter.apply(value), map); }

    /**
     * Only two- and three-field groups exist here, where DataFixerUpper's Instance.group takes one
     * to sixteen fields.
     */
    public static final class Instance<O> {
        public <A, B> P2<O, A, B> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b) { return new P2<>(a, b); }

        public <A, B, C> P3<O, A, B, C> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c) {
            return new P3<>(a, b, c);
        }
    }

    public record P2<O, A, B>(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b) {
        /**
         * The instance argument is ignored here; all fields share one map.
         */
        public MapCodec<O> apply(Instance<O> instance, BiFunction<A, B, O> constructor) {
            return MapCodec.of((value, map) -> {
                a.encode(value, map);
                b.encode(value, map);
            }, map -> constructor.apply(a.field.decode(map), b.field.decode(map)));
        }
    }

    public record P3<O, A, B, C>(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c) {
        public MapCodec<O> apply(Instance<O> instance, Function3<A, B, C, O> constructor) {
            return MapCodec.of((value, map) -> {
                a.encode(value, map);
                b.encode(value, map);
                c.encode(value, map);
            }, map -> constructor.apply(a.field.decode(map), b.field.decode(map), c.field.decode(map)));
        }
    }

    public interface Function3<A, B, C, R> { R apply(A a, B b, C c); }
}
