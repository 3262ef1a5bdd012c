package com.seltenor.mod.secondchance;

import com.seltenor.mod.SelteNor;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/**
 * Sent by the client when the player clicks "Continue Hardcore Journey" on the death screen.
 * The server decides whether the request is honoured.
 */
public record ContinueJourneyPayload() implements CustomPacketPayload {

    /** Payloads carry no information — every instance is interchangeable, so one constant serves. */
    public static final ContinueJourneyPayload INSTANCE = new ContinueJourneyPayload();

    /**
     * Client and server must register this same id, or the payload cannot be matched.
     */
    public static final Type<ContinueJourneyPayload> TYPE =
            new Type<>(SelteNor.id("continue_journey"));

    /**
     * No bytes are written; decoding always yields INSTANCE.
     */
    public static final StreamCodec<ByteBuf, ContinueJourneyPayload> STREAM_CODEC =
            StreamCodec.unit(INSTANCE);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
