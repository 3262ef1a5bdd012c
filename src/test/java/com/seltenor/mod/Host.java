package com.seltenor.mod;

import com.seltenor.mod.registry.ModAttachments;
import com.mojang.authlib.GameProfile;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.game.ServerboundClientCommandPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

/** Plays the host's part in the tests: loads the mod once, builds worlds and players. */
public final class Host {
    static {
        // Runs once, when Host is first used, so every test using Host finds the mod loaded.
        ModLoader.load(Dist.CLIENT);
    }

    private Host() {}

    /** A world with a stone floor at Y 63 from -8 to 8. */
    public static ServerLevel world(boolean hardcore) {
        ServerLevel level = new ServerLevel(new MinecraftServer(hardcore), Level.OVERWORLD);
        // Floor at Y 63, so a player at Y 64 stands on it and dies into the block at 0, 64, 0.
        fill(level, Blocks.STONE, -8, 63, -8, 8, 63, 8);
        return level;
    }

    /**
     * Both corners are inclusive; a lower corner above the upper one sets nothing.
     */
    public static void fill(Level level, Block block, int x0, int y0, int z0, int x1, int y1, int z1) {
        for (int x = x0; x <= x1; x++) {
            for (int y = y0; y <= y1; y++) {
                for (int z = z0; z <= z1; z++) {
                    level.setBlockAndUpdate(new BlockPos(x, y, z), block.defaultBlockState());
                }
            }
        }
    }

    /** A survival player standing on the floor at 0, 64, 0. */
    public static ServerPlayer player(ServerLevel level, String name) {
        // A fresh random id on each call, so two players given the same name are still different
        // profiles.
        ServerPlayer player = new ServerPlayer(level, new GameProfile(UUID.randomUUID(), name));
        player.setPos(0.5, 64, 0.5);
        return player;
    }

    /** Two alike diamond stacks in a hotbar and a main slot, a chestplate in an armor slot, level 5 and a half. */
    public static void equip(ServerPlayer player) {
        player.getInventory().setItem(0, new ItemStack(Items.DIAMOND, 5));
        // Alike stacks in two slots let a reclaim merge one into the other when its slot is taken;
        // 11 items in all.
        player.getInventory().setItem(12, new ItemStack(Items.DIAMOND, 5));
        player.getInventory().setItem(38, new ItemStack(Items.IRON_CHESTPLATE, 1));
        // Level 5 at half progress is 64 points.
        player.experienceLevel = 5;
        player.experienceProgress = 0.5F;
    }

    /** Dies of generic damage, as the host kills players. */
    public static void die(ServerPlayer player) {
        player.die(new DamageSource(DamageTypes.GENERIC));
    }

    /** Where the pending death report says the vault is. */
    public static Optional<BlockPos> vault(ServerPlayer player) {
        // Throws if no report is pending; the inner Optional is empty when no vault was placed.
        return player.getData(ModAttachments.PENDING_DEATH_REPORT).orElseThrow().vaultPos();
    }

    public static void respawn(ServerPlayer player) {
        // Goes through the server's packet handler, as a client's respawn click would.
        player.connection.handleClientCommand(
                new ServerboundClientCommandPacket(ServerboundClientCommandPacket.Action.PERFORM_RESPAWN));
    }
}
