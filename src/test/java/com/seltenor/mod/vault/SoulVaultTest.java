/*
 * Covers reclaiming a Soul Vault after the owner's death. Each test first kills the equipped owner
 * and respawns them empty-handed. Stacks must go back to their stored slots, or merge elsewhere
 * when a slot is taken, and the experience points must be returned. A stranger is refused unless
 * they are a creative operator or owner-only is off. Left clicks other than a start, block breaks
 * and explosions must leave the vault standing, while a starting click by the owner reclaims. The
 * vault must survive a save and load, including an older save with loose items.
 */
package com.seltenor.mod.vault;

import static org.junit.jupiter.api.Assertions.*;

import com.seltenor.mod.Host;
import com.seltenor.mod.config.SelteNorConfig;
import com.seltenor.mod.registry.ModBlocks;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent.LeftClickBlock;
import net.neoforged.neoforge.event.level.ExplosionEvent;
import net.neoforged.neoforge.event.level.block.BreakBlockEvent;

class SoulVaultTest {
    private final ServerLevel level = Host.world(false);
    private final ServerPlayer owner = Host.player(level, "Steve");
    private final ServerPlayer stranger = Host.player(level, "Alex");

    /** The owner dies with Host.equip's stacks and respawns with nothing. */
    private BlockPos ownersVault() {
        Host.equip(owner);
        Host.die(owner);
        BlockPos pos = Host.vault(owner).orElseThrow();
        // The position is read from the pending report before Host.respawn, which is the step that
        // delivers that report.
        Host.respawn(owner);
        return pos;
    }

    private void rightClick(ServerPlayer player, BlockPos pos) {
        level.getBlockState(pos).useWithoutItem(level, player, new BlockHitResult(pos));
    }

    private boolean isVault(BlockPos pos) {
        return level.getBlockState(pos).is(ModBlocks.SOUL_VAULT.get());
    }

    private void assertReclaimed(ServerPlayer player, BlockPos pos) {
        assertFalse(isVault(pos));
        assertEquals(Items.IRON_CHESTPLATE, player.getInventory().getItem(38).getItem());
        // Points are compared instead of level and progress. The stored 64 is 63.5 rounded, so a
        // player need not end with progress exactly 0.5 again.
        assertEquals(XpMath.totalPoints(5, 0.5F), XpMath.totalPoints(player.experienceLevel, player.experienceProgress));
    }

    @Test
    void theOwnerGetsEachStackBackInItsSlotAndThePoints() {
        BlockPos pos = ownersVault();
        owner.getInventory().setItem(12, new ItemStack(Items.BREAD, 1));
        rightClick(owner, pos);

        assertEquals(10, owner.getInventory().getItem(0).getCount(), "slot 12 was taken, so its stack joined slot 0");
        assertEquals(Items.BREAD, owner.getInventory().getItem(12).getItem());
        assertReclaimed(owner, pos);
        assertEquals(List.of(SoundEvents.SOUL_ESCAPE.value()), level.playedSounds);
        // The 3 stacks are the two diamond stacks and the chestplate, and 64 is totalPoints(5,
        // 0.5).
        assertEquals("Reclaimed 3 stacks and 64 experience points", owner.overlayMessages.get(0).getString());
        // No entities means nothing spilled onto the ground.
        assertEquals(List.of(), level.entities);
    }

    @Test
    void onlyTheOwnerACreativeOperatorOrAnyoneWithOwnerOnlyOffMayReclaim() {
        BlockPos pos = ownersVault();
        // The stranger is refused with the owner's name, and the vault and its contents stay.
        rightClick(stranger, pos);
        assertEquals("This Soul Vault belongs to Steve", stranger.overlayMessages.get(0).getString());
        assertTrue(isVault(pos));
        assertTrue(stranger.getInventory().getItem(38).isEmpty());

        // Operator level 2 together with creative mode lets the stranger reclaim, and the items go
        // into the stranger's own inventory.
        stranger.opLevel = 2;
        stranger.setGameMode(GameType.CREATIVE);
        rightClick(stranger, pos);
        assertReclaimed(stranger, pos);

        BlockPos second = ownersVault();
        ServerPlayer anyone = Host.player(level, "Sam");
        // The toggle is restored in finally because the config is shared by every test.
        SelteNorConfig.VAULT_OWNER_ONLY.set(false);
        try {
            rightClick(anyone, second);
        } finally {
            SelteNorConfig.VAULT_OWNER_ONLY.set(true);
        }
        assertReclaimed(anyone, second);
    }

    @Test
    void leftClicksBreaksAndExplosionsLeaveTheVaultStandingWhileAStartingClickReclaims() {
        BlockPos pos = ownersVault();
        for (LeftClickBlock.Action action : List.of(LeftClickBlock.Action.STOP, LeftClickBlock.Action.ABORT)) {
            // STOP and ABORT are cancelled even for the owner.
            assertTrue(NeoForge.EVENT_BUS.post(new LeftClickBlock(owner, pos, action)).isCanceled());
        }
        // START is cancelled for a stranger as well and does not reclaim, since the vault still
        // stands at the check below.
        assertTrue(NeoForge.EVENT_BUS.post(new LeftClickBlock(stranger, pos, LeftClickBlock.Action.START)).isCanceled());
        assertTrue(NeoForge.EVENT_BUS.post(new BreakBlockEvent(level.getBlockState(pos))).isCanceled());
        List<BlockPos> blown = new ArrayList<>(List.of(pos, pos.below()));
        // The explosion's list is changed in place: the vault's position is removed and the block
        // below stays.
        NeoForge.EVENT_BUS.post(new ExplosionEvent.Detonate(level, blown));
        assertEquals(List.of(pos.below()), blown);
        assertTrue(isVault(pos));

        // A START click by the owner is cancelled too, but it does reclaim the vault.
        assertTrue(NeoForge.EVENT_BUS.post(new LeftClickBlock(owner, pos, LeftClickBlock.Action.START)).isCanceled());
        assertReclaimed(owner, pos);
    }

    @Test
    void aSavedVaultLoadsBackWhole() {
        BlockPos pos = ownersVault();
        ValueOutput saved = new ValueOutput();
        level.getBlockEntity(pos).saveWithoutMetadata(saved);
        level.setBlockAndUpdate(pos, ModBlocks.SOUL_VAULT.get().defaultBlockState());
        level.getBlockEntity(pos).loadWithComponents(new ValueInput(saved.tree));
        rightClick(owner, pos);
        // Count 5 back in slot 12 shows that the slots survived the save and load.
        assertEquals(5, owner.getInventory().getItem(12).getCount());
        assertReclaimed(owner, pos);

        // A save holding loose "Items" loads them without slots; removing a full vault drops it all.
        ValueOutput save = new ValueOutput();
        save.putInt("Xp", 30);
        save.list("Items", ItemStack.CODEC).add(new ItemStack(Items.BREAD, 3));
        level.setBlockAndUpdate(pos, ModBlocks.SOUL_VAULT.get().defaultBlockState());
        level.getBlockEntity(pos).loadWithComponents(new ValueInput(save.tree));
        level.getBlockEntity(pos).saveWithoutMetadata(save);
        // Re-saving writes the loose bread under "Entries", with StoredStack.NO_SLOT as its slot.
        assertEquals(StoredStack.NO_SLOT, new ValueInput(save.tree).listOrEmpty("Entries", StoredStack.CODEC).get(0).slot());

        // Destroying the vault without a player drops its contents: the 3 bread as one item entity
        // first, then one orb of 30 points.
        level.destroyBlock(pos, false);
        assertEquals(3, ((ItemEntity) level.entities.get(0)).getItem().getCount());
        assertEquals(30, ((ExperienceOrb) level.entities.get(1)).getValue());
    }
}
