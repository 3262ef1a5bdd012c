// Stand-in for NeoForge's event bus.
package net.neoforged.bus;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;

import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;

public final class EventBus implements IEventBus {
    private record Listener(Class<?> type, EventPriority priority, boolean receiveCanceled, Consumer<Object> call) {}

    private final List<Listener> listeners = new ArrayList<>();

    @Override
    public <T extends Event> void addListener(Class<T> eventType, Consumer<T> listener) {
        add(new Listener(eventType, EventPriority.NORMAL, false, event -> listener.accept(eventType.cast(event))));
    }

    @Override
    public void register(Class<?> subscriber) {
        for (Method method : subscriber.getDeclaredMethods()) {
            SubscribeEvent subscribe = method.getAnnotation(SubscribeEvent.class);
            if (subscribe == null || !Modifier.isStatic(method.getModifiers())) {
                continue;
            }
            add(new Listener(method.getParameterTypes()[0], subscribe.priority(), subscribe.receiveCanceled(), event -> {
                try {
                    method.invoke(null, event);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }));
        }
    }

    private void add(Listener listener) {
        listeners.add(listener);
        listeners.sort(Comparator.comparing(Listener::priority));
    }

    @Override
    public <T extends Event> T post(T event) {
        for (Listener listener : List.copyOf(listeners)) {
            if (listener.type().isInstance(event) && (!event.isCanceled() || listener.receiveCanceled())) {
                listener.call().accept(event);
            }
        }
        return event;
    }
}
