// Stand-in for Minecraft's Screen.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.components.Button;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.common.NeoForge;

public class Screen {
    public int width;
    public int height;
    public final List<Button> widgets = new ArrayList<>();

    public final void init(int width, int height) {
        this.width = width;
        this.height = height;
        widgets.clear();
        // Only Post is posted; NeoForge also posts ScreenEvent.Init.Pre.
        NeoForge.EVENT_BUS.post(new ScreenEvent.Init.Post(this));
    }
}
