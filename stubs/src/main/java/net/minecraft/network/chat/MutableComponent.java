// Stand-in for Minecraft's MutableComponent, English from the lang files.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.ChatFormatting;

public final class MutableComponent implements Component {
    public static final Map<String, String> LANGUAGE = new HashMap<>();

    public final String key;
    public final Object[] args;
    public final List<ChatFormatting> styles = new ArrayList<>();
    private final String fallback;

    MutableComponent(String key, String fallback, Object[] args) {
        this.key = key;
        this.fallback = fallback;
        this.args = args;
    }

    public MutableComponent withStyle(ChatFormatting... formats) {
        styles.addAll(List.of(formats));
        return this;
    }

    @Override
    public String getString() {
        String template = key == null ? null : LANGUAGE.get(key);
        if (template == null) {
            return fallback != null ? fallback : key;
        }
        Object[] text = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            text[i] = args[i] instanceof Component component ? component.getString() : String.valueOf(args[i]);
        }
        // String.format throws on a bad template, where the game shows the template unformatted.
        return String.format(Locale.ROOT, template, text);
    }
}
