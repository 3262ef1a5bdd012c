// Stand-in for Minecraft's StreamCodec: writes a value to a buffer and reads it back.
package net.minecraft.network.codec;

public interface StreamCodec<B, V> {
    void encode(B buffer, V value);

    V decode(B buffer);

    /** Writes nothing and always reads back the one value. */
    static <B, V> StreamCodec<B, V> unit(V value) {
        return new StreamCodec<>() {
            @Override
            public void encode(B buffer, V written) {}

            @Override
            public V decode(B buffer) { return value; }
        };
    }
}
