/*
 * Plays one hardcore lava death through to the reclaim and prints what the player would see. A
 * hardcore world gets stone at Y 62 and a 3×3 lava pool set into the stone floor at Y 63. The
 * player stands in the lava with 12 diamonds, an iron chestplate in slot 38 and level 7, and dies
 * of lava damage. The first death-screen button is pressed and the chat is printed. The vault
 * named by the report is then right-clicked, and the overlay line, each filled slot, the level and
 * the spectator flag are printed.
 */
package com.seltenor.mod.example;

import com.seltenor.mod.Host;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.DeathScreen;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;

/** The mod in the stand-in host (loaded by Host): a hardcore death in lava, the continue button, the report and the vault. */
public final class Example {
    public static void main(String[] args) {
        ServerLevel level = Host.world(true);
        Host.fill(level, Blocks.STONE, -4, 62, -4, 4, 62, 4);
        Host.fill(level, Blocks.LAVA, -1, 63, -1, 1, 63, 1);
        ServerPlayer player = Host.player(level, "Steve");
        player.setPos(0.5, 63, 0.5);
        player.getInventory().setItem(0, new ItemStack(Items.DIAMOND, 12));
        player.getInventory().setItem(38, new ItemStack(Items.IRON_CHESTPLATE, 1));
        player.experienceLevel = 7;
        Minecraft.getInstance().level = level;
        Minecraft.getInstance().connection = new ClientPacketListener(player);

        player.die(new DamageSource(DamageTypes.LAVA));
        // orElseThrow ends the run with an exception if the death placed no vault.
        BlockPos vault = Host.vault(player).orElseThrow();
        DeathScreen screen = new DeathScreen();
        screen.init(640, 480);
        // On a hardcore world the first widget is the mod's continue button.
        screen.widgets.get(0).onPress();
        player.systemMessages.forEach(line -> System.out.println(line.getString()));

        level.getBlockState(vault).useWithoutItem(level, player, new BlockHitResult(vault));
        System.out.println(player.overlayMessages.get(0).getString());
        for (int slot = 0; slot < player.getInventory().getContainerSize(); slot++) {
            ItemStack stack = player.getInventory().getItem(slot);
            if (!stack.isEmpty()) {
                System.out.println("slot " + slot + ": " + stack.getCount() + " " + stack.getItem());
            }
        }
        System.out.println("level " + player.experienceLevel + ", spectator: " + player.isSpectator());
    }
}
