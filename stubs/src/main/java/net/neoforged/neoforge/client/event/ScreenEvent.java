// Stand-in for NeoForge's ScreenEvent.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.neoforged.bus.api.Event;

public final class ScreenEvent {
    private ScreenEvent() {}

    public static final class Init {
        private Init() {}

        public static class Post extends Event {
            private final Screen screen;

            public Post(Screen screen) { this.screen = screen; }
            public Screen getScreen() { return screen; }
            /**
             * Accepts only a Button here, while NeoForge takes any GuiEventListener.
             */
            public void addListener(Button widget) { screen.widgets.add(widget); }
        }
    }
}
