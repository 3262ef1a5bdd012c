/*
 * Checks what a death does with the player's belongings. Normally every stack is stored with its
 * slot, together with all the points, in a vault at the death block, and the report records that
 * position. With keepInventory on or the vault toggle off, the host's normal death runs instead. A
 * player with nothing to keep gets no vault. A void death puts the vault on the last safe ground,
 * and a lava death puts it on the dry shore. With no free block in reach, everything drops as
 * entities.
 */
package com.seltenor.mod.vault;

import static org.junit.jupiter.api.Assertions.*;

import com.seltenor.mod.Host;
import com.seltenor.mod.config.SelteNorConfig;
import com.seltenor.mod.registry.ModBlocks;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

class VaultDeathTest {
    private final ServerLevel level = Host.world(false);
    private final ServerPlayer player = Host.player(level, "Steve");

    @Test
    void deathPutsEveryStackWithItsSlotAndAllPointsIntoAVaultAtTheDeathPosition() {
        Host.equip(player);
        Host.die(player);

        // The player stands at 0.5, 64, 0.5, so the vault takes that block.
        BlockPos pos = new BlockPos(0, 64, 0);
        assertTrue(level.getBlockState(pos).is(ModBlocks.SOUL_VAULT.get()));
        ValueOutput saved = new ValueOutput();
        assertInstanceOf(SoulVaultBlockEntity.class, level.getBlockEntity(pos)).saveWithoutMetadata(saved);
        List<StoredStack> entries = new ValueInput(saved.tree).listOrEmpty("Entries", StoredStack.CODEC);
        assertEquals(Map.of(0, Items.DIAMOND, 12, Items.DIAMOND, 38, Items.IRON_CHESTPLATE),
                entries.stream().collect(Collectors.toMap(StoredStack::slot, e -> e.stack().getItem())));
        // 5 + 5 + 1 = 11, so every item was stored.
        assertEquals(11, entries.stream().mapToInt(e -> e.stack().getCount()).sum());
        // That is 64 points, XpMath's value for level 5 with progress 0.5.
        assertEquals(XpMath.totalPoints(5, 0.5F), saved.tree.get("Xp"));
        assertEquals(List.of(), level.entities);
        assertEquals(pos, Host.vault(player).orElseThrow());
    }

    @Test
    void keepInventoryOrTheToggleOffLeavesTheDeathToTheHost() {
        Host.equip(player);
        level.getGameRules().set(GameRules.KEEP_INVENTORY, true);
        Host.die(player);
        assertTrue(level.getBlockState(new BlockPos(0, 64, 0)).isAir());
        assertEquals(5, player.getInventory().getItem(0).getCount());

        ServerPlayer other = Host.player(level, "Alex");
        other.getInventory().setItem(3, new ItemStack(Items.BREAD, 2));
        other.experienceLevel = 5;
        level.getGameRules().set(GameRules.KEEP_INVENTORY, false);
        // The toggle is restored in finally because the config is shared by every test.
        SelteNorConfig.VAULT_ENABLED.set(false);
        try {
            Host.die(other);
        } finally {
            SelteNorConfig.VAULT_ENABLED.set(true);
        }
        assertTrue(level.getBlockState(new BlockPos(0, 64, 0)).isAir());
        // The host drops the bread and one orb. 35 is 5 × 7, the host's drop for level 5, not the
        // 55 that XpMath gives level 5.
        assertEquals(2, level.entities.size());
        assertEquals(35, assertInstanceOf(ExperienceOrb.class, level.entities.get(0)).getValue());
    }

    @Test
    void nothingToKeepMakesNoVault() {
        Host.die(player);
        assertTrue(level.getBlockState(new BlockPos(0, 64, 0)).isAir());
        // A report is still pending, since Host.vault would throw otherwise, but it holds no vault
        // position.
        assertTrue(Host.vault(player).isEmpty());
    }

    @Test
    void aVoidDeathPutsTheVaultOnTheLastSafeGround() {
        Host.equip(player);
        // Five ticks on the stone at 0, 64, 0 come before the fall, and that block is where the
        // vault is expected.
        for (int i = 0; i < 5; i++) {
            player.tick();
        }
        player.setPos(100.5, -100, 100.5);
        // The player now dies far outside the floor, below it.
        player.die(new DamageSource(DamageTypes.FELL_OUT_OF_WORLD));
        assertEquals(new BlockPos(0, 64, 0), Host.vault(player).orElseThrow());
    }

    @Test
    void aLavaDeathPutsTheVaultOnTheDryShore() {
        Host.fill(level, Blocks.STONE, -8, 62, -8, 8, 62, 8);
        // The result is a 7×7 lava pool set into the floor at Y 63 with stone at Y 62, and the
        // player dies at its centre.
        Host.fill(level, Blocks.LAVA, -3, 63, -3, 3, 63, 3);
        player.setPos(0.5, 63, 0.5);
        Host.equip(player);
        player.die(new DamageSource(DamageTypes.LAVA));

        BlockPos pos = Host.vault(player).orElseThrow();
        assertTrue(level.getBlockState(pos).is(ModBlocks.SOUL_VAULT.get()));
        assertTrue(level.getBlockState(pos.below()).is(Blocks.STONE));
        assertTrue(Math.abs(pos.getX()) > 3 || Math.abs(pos.getZ()) > 3, "on the shore, not over the lava");
    }

    @Test
    void withNoFreeBlockInReachTheItemsAndPointsFallToTheGround() {
        // Stone from Y 61 to 67 over -3..3 fills the death block and the blocks around it, so
        // there is no place for a vault.
        Host.fill(level, Blocks.STONE, -3, 61, -3, 3, 67, 3);
        Host.equip(player);
        Host.die(player);

        assertTrue(Host.vault(player).isEmpty());
        // The drops are 3 item entities, one per stored stack, and a single orb holding all 64
        // points.
        assertEquals(3, level.entities.stream().filter(ItemEntity.class::isInstance).count());
        assertEquals(List.of(XpMath.totalPoints(5, 0.5F)), level.entities.stream()
                .filter(ExperienceOrb.class::isInstance).map(e -> ((ExperienceOrb) e).getValue()).toList());
    }
}
