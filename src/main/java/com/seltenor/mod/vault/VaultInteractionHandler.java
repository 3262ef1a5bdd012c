package com.seltenor.mod.vault;

import com.seltenor.mod.SelteNor;
import com.seltenor.mod.registry.ModBlocks;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.block.BreakBlockEvent;

/** Keeps the vault from being broken; left clicks try to reclaim it instead. */
@EventBusSubscriber(modid = SelteNor.MODID)
public final class VaultInteractionHandler {
    private VaultInteractionHandler() {}

    /**
     * Cancels every left click on the vault at HIGHEST; a starting click by a server player tries to
     * reclaim it.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onLeftClick(PlayerInteractEvent.LeftClickBlock event) {
        // Clicks on other blocks pass through untouched.
        if (!event.getLevel().getBlockState(event.getPos()).is(ModBlocks.SOUL_VAULT.get())) {
            return;
        }
        // The cancel happens before the action and side checks, so every click stage and the
        // client side are stopped too, and mining never starts.
        event.setCanceled(true);
        if (event.getAction() != PlayerInteractEvent.LeftClickBlock.Action.START
                || !(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }
        if (event.getLevel().getBlockEntity(event.getPos()) instanceof SoulVaultBlockEntity vault) {
            // Only START reclaims, so one click makes one attempt rather than one per
            // mining-progress update.
            vault.tryReclaim(player);
        }
    }

    /** Cancels breaking the vault. */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onBreak(BreakBlockEvent event) {
        if (event.getState().is(ModBlocks.SOUL_VAULT.get())) {
            // HIGHEST runs this before other listeners, which see the cancelled state unless they
            // explicitly receive cancelled events.
            event.setCanceled(true);
        }
    }
}
