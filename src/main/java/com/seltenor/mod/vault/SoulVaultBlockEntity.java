/*
 * Holds a dead player's item stacks with their original inventory slots, an XP amount, and the
 * owner's id and name. fill sets the contents at death. tryReclaim checks access, puts stacks back
 * into their old slots or anywhere free, grants the XP and destroys the block.
 * preRemoveSideEffects drops whatever is still inside when the block goes away by any route. The
 * entries list and storedXp are shared by these paths, and saveAdditional and loadAdditional keep
 * them across world saves.
 */
package com.seltenor.mod.vault;

import com.seltenor.mod.config.SelteNorConfig;
import com.seltenor.mod.registry.ModBlockEntities;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.UUIDUtil;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.permissions.Permissions;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Containers;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

/**
 * Holds the dead player's items (with their slots) and XP. Reclaiming returns everything,
 * plays its sound and removes the vault block itself.
 */
public class SoulVaultBlockEntity extends BlockEntity {

    /**
     * Null until fill runs or when loaded without an Owner value; a null owner equals no player's
     * UUID, so nobody counts as owner.
     */
    private @Nullable UUID owner;
    private String ownerName = "";
    private final List<StoredStack> entries = new ArrayList<>();
    private int storedXp;

    public SoulVaultBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.SOUL_VAULT.get(), pos, state);
    }

    /**
     * Appends to any entries already held and overwrites owner, name and XP. Example: stacks in
     * slots 0 and 5 plus an empty slot 3 store two entries, each a copy.
     */
    public void fill(ServerPlayer player, List<StoredStack> stacks, int xp) {
        this.owner = player.getUUID();
        this.ownerName = player.getGameProfile().name();
        for (StoredStack entry : stacks) {
            if (!entry.stack().isEmpty()) {
                this.entries.add(new StoredStack(entry.slot(), entry.stack().copy()));
            }
        }
        // Negative XP is clamped, so -5 stores 0 and reclaiming grants none.
        this.storedXp = Math.max(0, xp);
        setChanged();
    }

    /** Gives the contents back to the player and removes the vault, if they are allowed to open it. */
    public void tryReclaim(ServerPlayer player) {
        // On the client nothing happens; only the server moves items and XP.
        if (!(level instanceof ServerLevel serverLevel)) {
            return;
        }

        // The owner and creative operators may always open it; others only when ownerOnly is off.
        boolean isOwner = player.getUUID().equals(owner);
        // An operator must also be in creative; a survival operator who is not the owner is
        // refused while ownerOnly is on.
        boolean gmOperator = player.isCreative() && player.permissions().hasPermission(Permissions.COMMANDS_GAMEMASTER);
        if (!isOwner && !gmOperator && SelteNorConfig.VAULT_OWNER_ONLY.getAsBoolean()) {
            player.sendOverlayMessage(Component.translatable("hardcore_saver.vault.not_owner", ownerName));
            return;
        }

        // Captured before clearing so the message reports what was handed back; items counts
        // entries, so two full stacks report 2.
        int items = entries.size();
        int xp = storedXp;

        // Clearing before destroyBlock is what keeps the same stacks from also being dropped on
        // removal.
        restoreToSlots(player, entries);
        entries.clear();

        if (storedXp > 0) {
            player.giveExperiencePoints(storedXp);
            storedXp = 0;
        }

        setChanged();
        serverLevel.playSound(null, worldPosition, SoundEvents.SOUL_ESCAPE.value(), SoundSource.BLOCKS, 1.0F, 1.0F);
        serverLevel.destroyBlock(worldPosition, false); // triggers preRemoveSideEffects, which finds nothing left
        player.sendOverlayMessage(Component.translatable("hardcore_saver.vault.reclaimed", items, xp));
    }

    private static void restoreToSlots(ServerPlayer player, List<StoredStack> stored) {
        Inventory inventory = player.getInventory();
        List<ItemStack> leftovers = new ArrayList<>();
        for (StoredStack entry : stored) {
            int slot = entry.slot();
            // A stack returns to its old slot only if it has one, the index is within the
            // inventory and that slot is empty now; an occupied slot sends it to leftovers.
            if (entry.hasSlot() && slot >= 0 && slot < inventory.getContainerSize() && inventory.getItem(slot).isEmpty()) {
                inventory.setItem(slot, entry.stack());
            } else {
                leftovers.add(entry.stack());
            }
        }
        // Leftovers go in only after every slotted entry, so a loose stack cannot take a slot a
        // later entry needed.
        for (ItemStack leftover : leftovers) {
            // Inventory.add may place part of a stack and shrink it; whatever is left is dropped
            // at the player's position.
            if (!inventory.add(leftover) && !leftover.isEmpty()) {
                Containers.dropItemStack(player.level(), player.getX(), player.getY(), player.getZ(), leftover);
            }
        }
        inventory.setChanged();
    }

    @Override
    public void preRemoveSideEffects(BlockPos pos, BlockState state) {
        if (level instanceof ServerLevel serverLevel) {
            // Contents must never vanish silently: anything still inside when the vault is
            // removed drops at the vault's spot.
            for (StoredStack entry : entries) {
                Containers.dropItemStack(serverLevel, pos.getX(), pos.getY(), pos.getZ(), entry.stack());
            }
            if (storedXp > 0) {
                ExperienceOrb.award(serverLevel, Vec3.atCenterOf(pos), storedXp);
            }
            // Clearing afterwards means a repeated call drops nothing more.
            entries.clear();
            storedXp = 0;
        }
        super.preRemoveSideEffects(pos, state);
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        // Nothing is written for a null owner, which loadAdditional reads back as null.
        output.storeNullable("Owner", UUIDUtil.CODEC, owner);
        output.putString("OwnerName", ownerName);
        output.putInt("Xp", storedXp);
        ValueOutput.TypedOutputList<StoredStack> list = output.list("Entries", StoredStack.CODEC);
        for (StoredStack entry : entries) {
            // Empty stacks are skipped, since ItemStack.CODEC does not accept them.
            if (!entry.stack().isEmpty()) {
                list.add(entry);
            }
        }
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        this.owner = input.read("Owner", UUIDUtil.CODEC).orElse(null);
        this.ownerName = input.getStringOr("OwnerName", "");
        this.storedXp = input.getIntOr("Xp", 0);
        // Cleared first so loading replaces the current contents instead of appending to them.
        this.entries.clear();
        // Entries saved without a Slot value come back with NO_SLOT through the codec's default.
        input.listOrEmpty("Entries", StoredStack.CODEC).forEach(this.entries::add);
        // Stacks stored under "Items" have no slot and restore as loose items.
        input.listOrEmpty("Items", ItemStack.CODEC).forEach(stack -> this.entries.add(new StoredStack(StoredStack.NO_SLOT, stack)));
    }
}
