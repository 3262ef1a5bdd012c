// Stand-in for FML's ModContainer.
package net.neoforged.fml;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModContainer {
    private final IEventBus eventBus;
    private final Map<Class<?>, Object> extensionPoints = new HashMap<>();

    public ModContainer(IEventBus eventBus) {
        this.eventBus = eventBus;
    }

    public IEventBus getEventBus() { return eventBus; }

    /**
     * Only marks the spec, and no config file is read or written, unlike FML.
     */
    public void registerConfig(ModConfig.Type type, ModConfigSpec spec) { spec.markRegistered(); }
    public <T> void registerExtensionPoint(Class<T> point, T extension) { extensionPoints.put(point, extension); }

    public <T> Optional<T> getCustomExtension(Class<T> point) {
        return Optional.ofNullable(point.cast(extensionPoints.get(point)));
    }
}
