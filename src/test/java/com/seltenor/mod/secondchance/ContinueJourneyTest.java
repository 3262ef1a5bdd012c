/*
 * Checks the button the mod adds to the hardcore death screen: its place and label, and that
 * pressing it revives the player in neither spectator nor creative mode. The plain respawn on a
 * hardcore world must still give spectator. A world that is not hardcore gets no button, and with
 * the toggle off the press must not revive the player.
 */
package com.seltenor.mod.secondchance;

import static org.junit.jupiter.api.Assertions.*;

import com.seltenor.mod.Host;
import com.seltenor.mod.config.SelteNorConfig;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.DeathScreen;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

class ContinueJourneyTest {
    private ServerPlayer player;

    /** The player dies on a world of the kind given, and the client shows the death screen, 640×480. */
    private List<Button> deathScreen(boolean hardcore) {
        ServerLevel level = Host.world(hardcore);
        player = Host.player(level, "Steve");
        Minecraft.getInstance().level = level;
        Minecraft.getInstance().connection = new ClientPacketListener(player);
        Host.die(player);
        DeathScreen screen = new DeathScreen();
        screen.init(640, 480);
        return screen.widgets;
    }

    @Test
    void theHardcoreDeathScreenButtonRespawnsThePlayerWithoutSpectator() {
        Button button = deathScreen(true).get(0);
        // The 200×20 button is centred across the 640-wide screen, x = (640 − 200) / 2 = 220, with
        // its top at half of the 480 height.
        assertEquals(List.of(220, 240, 200, 20), List.of(button.x, button.y, button.width, button.height));
        assertEquals("Continue Hardcore Journey", button.message.getString());

        button.onPress();
        assertTrue(player.getHealth() > 0);
        assertFalse(player.isSpectator() || player.isCreative());
        assertFalse(button.active);
    }

    @Test
    void thePlainHardcoreRespawnStillEndsInSpectator() {
        deathScreen(true);
        Host.respawn(player);
        assertTrue(player.isSpectator());
    }

    @Test
    void aWorldThatIsNotHardcoreKeepsTheVanillaScreen() {
        // An empty widget list shows that the mod added nothing here.
        assertEquals(List.of(), deathScreen(false));
    }

    @Test
    void withTheToggleOffTheRequestIsLeftUnanswered() {
        Button button = deathScreen(true).get(0);
        // The toggle is turned off after the button was built, so only the server's answer is
        // affected. finally restores the toggle because the config is shared by every test.
        SelteNorConfig.SECOND_CHANCE_ENABLED.set(false);
        try {
            button.onPress();
        } finally {
            SelteNorConfig.SECOND_CHANCE_ENABLED.set(true);
        }
        assertEquals(0, player.getHealth());
    }
}
