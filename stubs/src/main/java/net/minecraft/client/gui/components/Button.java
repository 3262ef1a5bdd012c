// Stand-in for Minecraft's Button, its own builder.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class Button {
    public final Component message;
    public int x;
    public int y;
    public int width;
    public int height;
    public boolean active = true;
    private final OnPress onPress;

    private Button(Component message, OnPress onPress) {
        this.message = message;
        this.onPress = onPress;
    }

    /**
     * Returns the button itself rather than a Button.Builder, so bounds and build act on it.
     */
    public static Button builder(Component message, OnPress onPress) { return new Button(message, onPress); }

    public Button bounds(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        return this;
    }

    public Button build() { return this; }

    public void onPress() {
        if (active) {
            onPress.onPress(this);
        }
    }

    public interface OnPress { void onPress(Button button); }
}
