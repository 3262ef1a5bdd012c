/*
 * Adds a continue button to the death screen on the client, but only in hardcore worlds whose
 * server has announced the continue payload channel. Clicking the button disables it and sends the
 * payload's single INSTANCE to the server. Every other case leaves the screen untouched.
 */
package com.seltenor.mod.client;

import com.seltenor.mod.secondchance.ContinueJourneyPayload;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.DeathScreen;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;

/** Injects the continue button into the hardcore death screen and sends its packet to the server. */
final class DeathScreenHook {

    private static final int BUTTON_WIDTH = 200;
    private static final int BUTTON_HEIGHT = 20;

    private DeathScreenHook() {
    }

    /**
     * This runs after every screen's init, including re-inits on resize, so each init of a death
     * screen adds a fresh button.
     */
    static void onScreenInit(ScreenEvent.Init.Post event) {
        if (!(event.getScreen() instanceof DeathScreen screen)) {
            return;
        }
        Minecraft mc = Minecraft.getInstance();
        ClientPacketListener connection = mc.getConnection();
        // The hasChannel check keeps the button off servers that never registered the payload, so
        // the client never sends a packet the server cannot receive.
        if (mc.level == null || !mc.level.getLevelData().isHardcore()
                || connection == null || !connection.hasChannel(ContinueJourneyPayload.TYPE)) {
            return; // not hardcore, or the server isn't listening — vanilla behavior
        }

        // The button is centred horizontally. For example, on a 427×240 screen, x = 213 − 100 =
        // 113 and y = 60 + 120 = 180.
        int x = screen.width / 2 - BUTTON_WIDTH / 2;
        int y = screen.height / 4 + 120;
        Button button = Button.builder(Component.translatable("hardcore_saver.death_screen.continue"), b -> {
                    // Disabling the button before sending stops repeated clicks from sending more
                    // requests while the server responds.
                    b.active = false;
                    ClientPacketDistributor.sendToServer(ContinueJourneyPayload.INSTANCE);
                }).bounds(x, y, BUTTON_WIDTH, BUTTON_HEIGHT).build();
        event.addListener(button);
    }
}
