// Stand-in for NeoForge's ModConfigSpec: boolean values.
package net.neoforged.neoforge.common;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

public final class ModConfigSpec {
    private boolean registered;

    public void markRegistered() { registered = true; }

    public static final class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<BooleanValue> values = new ArrayList<>();

        public Builder push(String name) {
            path.add(name);
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        /**
         * Drops the text, while NeoForge attaches it to the next defined value.
         */
        public Builder comment(String comment) { return this; }

        public BooleanValue define(String name, boolean defaultValue) {
            List<String> full = new ArrayList<>(path);
            full.add(name);
            BooleanValue value = new BooleanValue(String.join(".", full), defaultValue);
            values.add(value);
            return value;
        }

        public ModConfigSpec build() {
            ModConfigSpec spec = new ModConfigSpec();
            values.forEach(value -> value.spec = spec);
            return spec;
        }
    }

    public static final class BooleanValue implements BooleanSupplier {
        private final String path;
        private boolean value;
        private ModConfigSpec spec;

        BooleanValue(String path, boolean defaultValue) {
            this.path = path;
            this.value = defaultValue;
        }

        @Override
        public boolean getAsBoolean() {
            // Loaded here only means markRegistered was called, while NeoForge checks for a loaded
            // config.
            if (spec == null || !spec.registered) {
                throw new IllegalStateException("Cannot get config value before config is loaded: " + path);
            }
            return value;
        }

        public void set(boolean value) { this.value = value; }
    }
}
