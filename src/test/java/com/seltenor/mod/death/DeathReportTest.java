/*
 * Checks the chat report a player gets on respawning after a death. It is three lines naming the
 * death position and dimension, then the vault position or a no-vault line. The report stays
 * pending from death to respawn and is sent once. It is held over a return from the End and is
 * saved and loaded with the player.
 */
package com.seltenor.mod.death;

import static org.junit.jupiter.api.Assertions.*;

import com.seltenor.mod.Host;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent.PlayerRespawnEvent;

class DeathReportTest {
    private static final List<String> WITH_VAULT = List.of("You died!", "Died at X 0, Y 64, Z 0 in minecraft:overworld",
            "Your Soul Vault is at X 0, Y 64, Z 0");
    /**
     * JUnit builds a new instance per test by default, so each test starts with a fresh world and
     * a player with empty chat.
     */
    private final ServerLevel level = Host.world(false);
    private final ServerPlayer player = Host.player(level, "Steve");

    private static List<String> chat(ServerPlayer player) {
        return player.systemMessages.stream().map(Component::getString).toList();
    }

    private void die() {
        Host.equip(player);
        Host.die(player);
    }

    @Test
    void theRespawnAfterADeathReportsWhereItWasAndWhereTheVaultIsOnce() {
        die();
        Host.respawn(player);
        assertEquals(WITH_VAULT, chat(player));
        // A second respawn event adds no lines, so the first respawn used up the report.
        NeoForge.EVENT_BUS.post(new PlayerRespawnEvent(player, false));
        assertEquals(3, player.systemMessages.size());
    }

    @Test
    void aDeathWithoutAVaultSaysSo() {
        // With keepInventory on no vault is placed, yet the report still has a third line.
        level.getGameRules().set(GameRules.KEEP_INVENTORY, true);
        die();
        Host.respawn(player);
        assertEquals("No Soul Vault was placed.", chat(player).get(2));
    }

    @Test
    void aReturnFromTheEndKeepsTheReportForTheNextRespawn() {
        die();
        // true marks a return from the End. No lines are sent, and the report waits for the
        // respawn below.
        NeoForge.EVENT_BUS.post(new PlayerRespawnEvent(player, true));
        assertEquals(List.of(), chat(player));
        Host.respawn(player);
        assertEquals(WITH_VAULT, chat(player));
    }

    @Test
    void thePendingReportIsSavedWithThePlayer() {
        die();
        ValueOutput saved = new ValueOutput();
        player.saveWithoutId(saved);
        ServerPlayer loaded = new ServerPlayer(level, player.getGameProfile());
        loaded.load(new ValueInput(saved.tree));
        Host.respawn(loaded);
        assertEquals(WITH_VAULT, chat(loaded));
    }
}
