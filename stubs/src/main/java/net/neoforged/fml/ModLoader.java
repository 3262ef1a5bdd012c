// Stand-in for FML's mod loading.
package net.neoforged.fml;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import com.google.gson.Gson;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.MutableComponent;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.EventBus;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterRenderPipelinesEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class ModLoader {
    private static final String MODS_TOML = "META-INF/neoforge.mods.toml";
    private static Map<String, ModContainer> containers;

    private ModLoader() {}

    @SuppressWarnings("unchecked")
    public static synchronized Map<String, ModContainer> load(Dist side) {
        // Later calls return the first result, even for another side.
        if (containers != null) {
            return containers;
        }
        containers = new LinkedHashMap<>();
        try {
            ClassLoader loader = ModLoader.class.getClassLoader();
            Path root = Path.of(loader.getResource(MODS_TOML).toURI()).getParent().getParent();
            // Reads only the modId lines with a pattern, not a full TOML parse.
            List<String> declared = Pattern.compile("(?m)^\\s*modId\\s*=\\s*\"([^\"]+)\"")
                    .matcher(Files.readString(root.resolve(MODS_TOML))).results().map(m -> m.group(1)).toList();
            for (String modId : declared) {
                Path lang = root.resolve("assets/" + modId + "/lang/en_us.json");
                if (Files.exists(lang)) {
                    MutableComponent.LANGUAGE.putAll(new Gson().fromJson(Files.readString(lang), HashMap.class));
                }
            }

            List<Class<?>> classes = new ArrayList<>();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                    String name = root.relativize(file).toString().replace('/', '.').replaceAll("\\.class$", "");
                    if (!name.matches("(net\\.minecraft|net\\.neoforged|com\\.mojang)\\..*")) {
                        classes.add(Class.forName(name, false, loader));
                    }
                }
            }
            // Common entry points (built for both sides) come before side-only ones.
            List<Class<?>> mods = classes.stream()
                    .filter(c -> c.isAnnotationPresent(Mod.class) && List.of(c.getAnnotation(Mod.class).dist()).contains(side))
                    .sorted(Comparator.comparingInt(c -> -c.getAnnotation(Mod.class).dist().length)).toList();
            for (Class<?> mod : mods) {
                String modId = mod.getAnnotation(Mod.class).value();
                if (!declared.contains(modId)) {
                    throw new IllegalStateException("Mod " + modId + " is not declared in " + MODS_TOML);
                }
                ModContainer container = containers.computeIfAbsent(modId, id -> new ModContainer(new EventBus()));
                mod.getConstructor(IEventBus.class, ModContainer.class).newInstance(container.getEventBus(), container);
            }
            // Every subscriber class is registered on the game bus with no side filter, unlike
            // FML.
            classes.stream().filter(c -> c.isAnnotationPresent(EventBusSubscriber.class)).forEach(NeoForge.EVENT_BUS::register);

            // Posts a fixed set of registration events to each mod bus, and no other loading
            // events are ever fired.
            List<Event> events = new ArrayList<>(List.of(new RegisterEvent(Registries.BLOCK),
                    new RegisterEvent(Registries.BLOCK_ENTITY_TYPE), new RegisterEvent(NeoForgeRegistries.ATTACHMENT_TYPES),
                    new RegisterPayloadHandlersEvent()));
            if (side == Dist.CLIENT) {
                events.add(new RegisterRenderPipelinesEvent());
                events.add(new EntityRenderersEvent.RegisterRenderers());
            }
            events.forEach(event -> containers.values().forEach(container -> container.getEventBus().post(event)));
            return containers;
        } catch (Exception e) {
            throw new IllegalStateException("Could not load the mods", e);
        }
    }
}
