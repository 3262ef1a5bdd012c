// Stand-in for NeoForge's IEventBus: listeners by event type, posted in priority order.
package net.neoforged.bus.api;

import java.util.function.Consumer;

public interface IEventBus {
    <T extends Event> void addListener(Class<T> eventType, Consumer<T> listener);

    /** Registers every static {@link SubscribeEvent} method of the class; the event type is its parameter. */
    void register(Class<?> subscriber);

    <T extends Event> T post(T event);
}
