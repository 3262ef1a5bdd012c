// Stand-in for NeoForge's EventPriority.
package net.neoforged.bus.api;

public enum EventPriority {
    HIGHEST, NORMAL, LOW, LOWEST
}
