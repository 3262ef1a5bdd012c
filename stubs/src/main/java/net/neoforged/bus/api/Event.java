// Stand-in for NeoForge's Event.
package net.neoforged.bus.api;

public abstract class Event {
    private boolean canceled;

    public boolean isCanceled() { return canceled; }
    public void setCanceled(boolean canceled) { this.canceled = canceled; }
}
