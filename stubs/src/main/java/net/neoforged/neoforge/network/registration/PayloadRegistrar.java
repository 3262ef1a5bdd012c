// Stand-in for NeoForge's PayloadRegistrar.
package net.neoforged.neoforge.network.registration;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public class PayloadRegistrar {
    public static final Map<CustomPacketPayload.Type<?>, Handler<?>> SERVER_HANDLERS = new HashMap<>();

    public <T extends CustomPacketPayload> PayloadRegistrar playToServer(CustomPacketPayload.Type<T> type,
            StreamCodec<? super ByteBuf, T> codec, BiConsumer<T, IPayloadContext> handler) {
        SERVER_HANDLERS.put(type, new Handler<>(codec, handler));
        return this;
    }

    public record Handler<T>(StreamCodec<? super ByteBuf, T> codec, BiConsumer<T, IPayloadContext> handler) {
        @SuppressWarnings("unchecked")
        public void receive(CustomPacketPayload payload, IPayloadContext context) {
            // Round-trips the payload through the codec in memory and runs the handler at once,
            // while NeoForge decodes payloads that arrive from the connection.
            ByteBuf buffer = Unpooled.buffer();
            codec.encode(buffer, (T) payload);
            handler.accept(codec.decode(buffer), context);
        }
    }
}
