package com.seltenor.mod.death;

import com.seltenor.mod.SelteNor;
import com.seltenor.mod.registry.ModAttachments;

import java.util.Optional;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

/**
 * Records where a player died and, at the next respawn, sends them a report: the death position,
 * the dimension and where their soul vault is (if any).
 *
 * <p>The report is stored as a copy-on-death player attachment ({@code ModAttachments.PENDING_DEATH_REPORT})
 * so it survives the respawn and is saved with the player data. It is cleared as soon as it is
 * delivered, so it is never delivered twice.
 */
@EventBusSubscriber(modid = SelteNor.MODID)
public final class DeathReportHandler {

    /** Instantiation is disabled: the class exists only for {@code @SubscribeEvent} registration. */
    private DeathReportHandler() {}

    /**
     * Lowest priority lets every other listener decide first; a cancelled death leaves any earlier
     * record in place.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onDeath(LivingDeathEvent event) {
        if (event.isCanceled() || !(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }
        // LOWEST: only record deaths that no other listener cancelled. A newer death replaces
        // any record still pending.
        player.setData(ModAttachments.PENDING_DEATH_REPORT, Optional.of(new DeathRecord(
                player.level().dimension(), player.blockPosition(), Optional.empty())));
    }

    @SubscribeEvent
    public static void onRespawn(PlayerEvent.PlayerRespawnEvent event) {
        // Returning from the End is not a death.
        if (event.isEndConquered() || !(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }
        // Empty when the player died before any record was made, or the report was already
        // delivered.
        Optional<DeathRecord> maybeRecord = player.getData(ModAttachments.PENDING_DEATH_REPORT);
        if (maybeRecord.isEmpty()) {
            return;
        }
        // Clear before sending so the report is delivered only once.
        player.setData(ModAttachments.PENDING_DEATH_REPORT, Optional.empty());
        DeathRecord record = maybeRecord.get();

        player.sendSystemMessage(Component.translatable("hardcore_saver.death.header")
                .withStyle(ChatFormatting.DARK_PURPLE, ChatFormatting.BOLD));
        player.sendSystemMessage(Component.translatable("hardcore_saver.death.location",
                        coords(record.deathPos()), dimensionName(record.dimension()))
                .withStyle(ChatFormatting.GRAY));
        // Exactly one of the two vault lines is sent, so the report always has three lines.
        record.vaultPos().ifPresentOrElse(
                vault -> player.sendSystemMessage(Component.translatable("hardcore_saver.death.vault", coords(vault))
                        .withStyle(ChatFormatting.GRAY)),
                () -> player.sendSystemMessage(Component.translatable("hardcore_saver.death.no_vault")
                        .withStyle(ChatFormatting.DARK_GRAY)));
    }

    private static MutableComponent coords(BlockPos pos) {
        return Component.literal("X " + pos.getX() + ", Y " + pos.getY() + ", Z " + pos.getZ())
                .withStyle(ChatFormatting.GOLD);
    }

    private static MutableComponent dimensionName(ResourceKey<Level> dimension) {
        // For example "minecraft:the_nether" becomes the key
        // "hardcore_saver.dimension.minecraft.the_nether"; with no translation the raw id is
        // shown.
        String id = dimension.identifier().toString();
        return Component.translatableWithFallback(
                "hardcore_saver.dimension." + id.replace(':', '.'), id)
                .withStyle(ChatFormatting.AQUA);
    }
}
