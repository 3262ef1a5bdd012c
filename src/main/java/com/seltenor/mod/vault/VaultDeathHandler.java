package com.seltenor.mod.vault;

import com.seltenor.mod.SelteNor;
import com.seltenor.mod.config.SelteNorConfig;
import com.seltenor.mod.registry.ModAttachments;
import com.seltenor.mod.registry.ModBlocks;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.GlobalPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;
import net.neoforged.neoforge.event.entity.living.LivingExperienceDropEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.level.ExplosionEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/**
 * Death-side half of the vault:
 *
 *  - {@link #onExperienceDrop} empties the player's orbs — the vault takes the points instead.
 *  - {@link #onDeath} snapshots what is in each inventory slot.
 *  - {@link #onPlayerDrops} reassembles drops + experience into {@link StoredStack}s, places the vault,
 *    fills it and cancels the drops.
 *  - {@link #onPlayerTick} remembers the last safe ground the player stood on (used after void deaths).
 *  - {@link #onLogout} / {@link #onRespawn} drop the stale per-player state.
 */
@EventBusSubscriber(modid = SelteNor.MODID)
public final class VaultDeathHandler {
    private VaultDeathHandler() {}

    /** Slot of each inventory stack between {@link LivingDeathEvent} and {@link LivingDropsEvent}. */
    private static final Map<UUID, List<StoredStack>> SLOT_SNAPSHOTS = new HashMap<>();

    /**
     * Offsets searched when placing the vault, nearest first by Manhattan distance; at equal distance,
     * offsets at or above the origin come before those below it.
     */
    private static final List<BlockPos> SEARCH_OFFSETS;
    static {
        List<BlockPos> offsets = new ArrayList<>();
        for (int x = -3; x <= 3; x++) {
            for (int y = -3; y <= 3; y++) {
                for (int z = -3; z <= 3; z++) {
                    offsets.add(new BlockPos(x, y, z));
                }
            }
        }
        // Each Manhattan step is worth 4, so the +1 for a negative Y only breaks ties and never
        // outranks a nearer offset. The 7x7x7 cube gives 343 offsets, with the origin itself
        // first.
        offsets.sort(Comparator.comparingInt(p -> p.distManhattan(BlockPos.ZERO) * 4 + (p.getY() < 0 ? 1 : 0)));
        SEARCH_OFFSETS = List.copyOf(offsets);
    }

    /** Upward reach for lava searches. */
    private static final int LAVA_SCAN_UP = 8;

    /** Horizontal reach of the standing-spot search after a lava death. */
    private static final int LAVA_SCAN_RADIUS = 8;

    /** Horizontal reach of the surface search used to recover from a death in the void. */
    private static final int SURFACE_SCAN_RADIUS = 32;

    /** Column offsets within {@link #SURFACE_SCAN_RADIUS}, nearest-first, used by {@link #findNearestSurface}. */
    private static final List<BlockPos> SURFACE_COLUMNS;
    static {
        List<BlockPos> columns = new ArrayList<>();
        for (int x = -SURFACE_SCAN_RADIUS; x <= SURFACE_SCAN_RADIUS; x++) {
            for (int z = -SURFACE_SCAN_RADIUS; z <= SURFACE_SCAN_RADIUS; z++) {
                // The disc test keeps the scan circular. With radius 32 the corner column (32,32)
                // is excluded because 2048 exceeds 1024.
                if (x * x + z * z <= SURFACE_SCAN_RADIUS * SURFACE_SCAN_RADIUS) {
                    columns.add(new BlockPos(x, 0, z));
                }
            }
        }
        // Sorted by squared horizontal distance, so a column 3 blocks away (9) is probed before
        // one at (2,2) (8 is smaller, so that one goes first). Equal distances keep insertion
        // order because the sort is stable.
        columns.sort(Comparator.comparingInt(p -> p.getX() * p.getX() + p.getZ() * p.getZ()));
        SURFACE_COLUMNS = List.copyOf(columns);
    }

    /** Last safe standing spot per player, used when the death happens in the void. */
    private static final Map<UUID, GlobalPos> LAST_SAFE_GROUND = new HashMap<>();

    private static boolean vaultApplies(ServerPlayer player) {
        return SelteNorConfig.VAULT_ENABLED.getAsBoolean()
                && !player.level().getGameRules().get(GameRules.KEEP_INVENTORY);
    }

    /** Vaulted players drop no experience orbs; the points go into the vault instead. */
    @SubscribeEvent(priority = EventPriority.LOW)
    public static void onExperienceDrop(LivingExperienceDropEvent event) {
        if (event.getEntity() instanceof ServerPlayer player && vaultApplies(player)) {
            event.setDroppedExperience(0);
        }
    }

    /** At LOWEST; skipped if the death was cancelled. Records which slot each stack was in. */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onDeath(LivingDeathEvent event) {
        if (event.isCanceled() || !(event.getEntity() instanceof ServerPlayer player) || !vaultApplies(player)) {
            return;
        }
        Inventory inventory = player.getInventory();
        List<StoredStack> snapshot = new ArrayList<>();
        for (int slot = 0; slot < inventory.getContainerSize(); slot++) {
            ItemStack stack = inventory.getItem(slot);
            if (!stack.isEmpty()) {
                snapshot.add(new StoredStack(slot, stack.copy()));
            }
        }
        SLOT_SNAPSHOTS.put(player.getUUID(), snapshot);
    }

    /** Moves the drops and experience into a newly placed vault and cancels the drops. */
    @SubscribeEvent(priority = EventPriority.LOW)
    public static void onPlayerDrops(LivingDropsEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }
        // Removed before the cancel and config checks so a snapshot never outlives this event,
        // even when no vault is made.
        List<StoredStack> snapshot = SLOT_SNAPSHOTS.remove(player.getUUID());
        if (event.isCanceled() || !vaultApplies(player)) {
            return;
        }
        ServerLevel level = player.level();

        // A missing snapshot still works; every drop then gets slot -1.
        List<StoredStack> stacks = assignSlots(event.getDrops(), snapshot == null ? List.of() : snapshot);
        // The points come from the player's level and progress, not from the orbs, because
        // onExperienceDrop zeroes those.
        int xp = XpMath.totalPoints(player.experienceLevel, player.experienceProgress);
        if (stacks.isEmpty() && xp <= 0) {
            return; // nothing worth a vault
        }

        BlockPos pos = chooseVaultPos(level, player, event.getSource());
        if (pos == null) {
            // No room nearby: let the drops fall so nothing is lost.
            ExperienceOrb.award(level, player.position(), xp);
            SelteNor.LOGGER.warn("No valid Soul Vault position near {} for {}", player.blockPosition(),
                    player.getName().getString());
            return;
        }

        level.setBlockAndUpdate(pos, ModBlocks.SOUL_VAULT.get().defaultBlockState());
        if (!(level.getBlockEntity(pos) instanceof SoulVaultBlockEntity vault)) {
            // Same fallback as above. The placed block stays, but the drops and experience go to
            // the ground.
            ExperienceOrb.award(level, player.position(), xp);
            return; // block placed but entity missing: fall back to vanilla drops rather than lose items
        }
        vault.fill(player, stacks, xp);
        // Cancelling only after fill is what keeps the items from existing both in the vault and
        // on the ground.
        event.setCanceled(true);

        // Point the death report at the vault.
        player.getData(ModAttachments.PENDING_DEATH_REPORT).ifPresent(record ->
                player.setData(ModAttachments.PENDING_DEATH_REPORT, Optional.of(record.withVault(pos))));
    }

    /**
     * Pair the items that actually dropped with the inventory slot they came from, using
     * {@link ItemStack#matches}. Each snapshot entry is used at most once; drops without a match get slot -1.
     */
    private static List<StoredStack> assignSlots(Collection<ItemEntity> drops, List<StoredStack> snapshot) {
        boolean[] used = new boolean[snapshot.size()];
        List<StoredStack> result = new ArrayList<>(drops.size());
        for (ItemEntity drop : drops) {
            ItemStack stack = drop.getItem();
            int slot = StoredStack.NO_SLOT;
            for (int i = 0; i < snapshot.size(); i++) {
                // First unused match wins. Two identical stacks therefore take their slots in
                // snapshot order, and each snapshot entry pairs with only one drop.
                if (!used[i] && ItemStack.matches(snapshot.get(i).stack(), stack)) {
                    used[i] = true;
                    slot = snapshot.get(i).slot();
                    break;
                }
            }
            result.add(new StoredStack(slot, stack));
        }
        return result;
    }

    /** Drops the per-player state when the player leaves. */
    @SubscribeEvent
    public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        SLOT_SNAPSHOTS.remove(event.getEntity().getUUID());
        LAST_SAFE_GROUND.remove(event.getEntity().getUUID());
    }

    @SubscribeEvent
    public static void onRespawn(PlayerEvent.PlayerRespawnEvent event) {
        // Any snapshot left over from the death is stale now.
        SLOT_SNAPSHOTS.remove(event.getEntity().getUUID());
    }

    /**
     * Where the vault should go, by the shape of the death:
     *
     *  - <b>void death</b> (fell-out-of-world damage, or below the level's minimum Y): a standing spot near
     *    the last safe ground the player stood on in this dimension, else the nearest surface around the death
     *    column, else any free spot near the death point;
     *  - <b>lava death</b> (lava damage, or the player is in lava): the nearest dry standing spot within reach,
     *    else the first free dry block above the lava column;
     *  - <b>anything else</b>: a free spot near the death point, closest first.
     */
    private static BlockPos chooseVaultPos(ServerLevel level, ServerPlayer player, DamageSource source) {
        BlockPos death = player.blockPosition();

        // A player below the minimum Y counts as a void death even when the damage came from
        // another source.
        boolean voidDeath = source.is(DamageTypes.FELL_OUT_OF_WORLD) || player.getY() < level.getMinY();
        if (voidDeath) {
            GlobalPos lastSafe = LAST_SAFE_GROUND.get(player.getUUID());
            // The last safe spot is only used in the same dimension and while loaded, so the
            // search does not load chunks or cross dimensions.
            if (lastSafe != null && lastSafe.dimension() == level.dimension()
                    && level.isLoaded(lastSafe.pos())) {
                // The search is narrower here: 3 blocks horizontally and from 2 below to 2 above
                // the remembered feet position.
                BlockPos spot = findStandingSpot(level, lastSafe.pos(), 3, -2, 2);
                if (spot != null) {
                    return spot;
                }
            }
            // No usable last position: the nearest surface at least puts the vault on solid ground.
            BlockPos surface = findNearestSurface(level, death);
            if (surface != null) {
                return surface;
            }
            return findVaultPos(level, death); // otherwise any free spot near the death point
        }

        boolean lavaDeath = source.is(DamageTypes.LAVA) || player.isInLava();
        if (lavaDeath) {
            // dyMin -1 lets the shore sit one block below the death Y, for example at the edge of
            // a lava pool the player sank into.
            BlockPos shore = findStandingSpot(level, death, LAVA_SCAN_RADIUS, -1, LAVA_SCAN_UP);
            if (shore != null) {
                return shore;
            }
            // No dry standing spot in the scan area: climb out of the lava above the death point.
            BlockPos aboveLava = aboveLavaSurface(level, death);
            if (aboveLava != null) {
                return aboveLava;
            }
        }
        // This also covers lava deaths where both lava searches failed.
        return findVaultPos(level, death);
    }

    /**
     * The standing spot closest to {@code origin}, searched within {@code radius} horizontally and
     * {@code [dyMin, dyMax]} vertically. Vertical distance is weighted 1.5x in the squared distance.
     */
    private static BlockPos findStandingSpot(ServerLevel level, BlockPos origin, int radius, int dyMin, int dyMax) {
        BlockPos best = null;
        double bestDist = Double.MAX_VALUE;
        BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();
        for (int dy = dyMin; dy <= dyMax; dy++) {
            for (int dx = -radius; dx <= radius; dx++) {
                for (int dz = -radius; dz <= radius; dz++) {
                    cursor.setWithOffset(origin, dx, dy, dz);
                    // With the 1.5 weight, a spot 2 up (6) loses to one 2 sideways (4), so level
                    // ground is preferred over climbing.
                    double dist = dx * dx + dz * dz + dy * dy * 1.5;
                    // Pruning before isStandingSpot skips block lookups for candidates that cannot
                    // beat the best so far. Ties keep the earlier, lower dy.
                    if (dist >= bestDist) {
                        continue;
                    }
                    if (isStandingSpot(level, cursor)) {
                        best = cursor.immutable();
                        bestDist = dist;
                    }
                }
            }
        }
        return best;
    }

    /** The first standing spot on top of the heightmap (leaves ignored), nearest loaded column first. */
    private static BlockPos findNearestSurface(ServerLevel level, BlockPos death) {
        for (BlockPos column : SURFACE_COLUMNS) {
            int x = death.getX() + column.getX();
            int z = death.getZ() + column.getZ();
            BlockPos probe = new BlockPos(x, level.getMinY(), z);
            if (!level.isLoaded(probe)) {
                continue; // skip unloaded columns
            }
            // The heightmap value is the first free Y above the column, so the candidate sits on
            // top of its highest motion-blocking block.
            int top = level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
            // A column with no blocks reports the minimum Y, so it has no floor to stand on.
            if (top <= level.getMinY()) {
                continue; // empty column: try the next one
            }
            BlockPos candidate = new BlockPos(x, top, z);
            if (isStandingSpot(level, candidate)) {
                return candidate;
            }
        }
        return null;
    }

    /** Climbs up out of the lava the player died in and returns the block above it if it is free and dry. */
    private static BlockPos aboveLavaSurface(ServerLevel level, BlockPos death) {
        BlockPos.MutableBlockPos cursor = death.mutable();
        // The loop stops at getMaxY, and the result is still checked by isFreeAndDry, so a column
        // of lava up to the ceiling yields null.
        while (cursor.getY() < level.getMaxY() && level.getFluidState(cursor).is(FluidTags.LAVA)) {
            cursor.move(Direction.UP);
        }
        BlockPos pos = cursor.immutable();
        return isFreeAndDry(level, pos) ? pos : null;
    }

    /** A free, dry spot with a dry block below whose top face is sturdy. */
    private static boolean isStandingSpot(ServerLevel level, BlockPos pos) {
        if (!isFreeAndDry(level, pos)) {
            return false;
        }
        BlockPos below = pos.below();
        BlockState floor = level.getBlockState(below);
        // The floor must hold no fluid itself; a waterlogged slab is rejected even if its top face
        // is sturdy.
        return floor.getFluidState().isEmpty() && floor.isFaceSturdy(level, below, Direction.UP);
    }

    /** Free space (air or replaceable, no fluid, no block entity) inside world bounds and the world border. */
    private static boolean isFreeAndDry(ServerLevel level, BlockPos pos) {
        if (!level.isInWorldBounds(pos) || !level.getWorldBorder().isWithinBounds(pos)) {
            return false;
        }
        BlockState state = level.getBlockState(pos);
        return (state.isAir() || state.canBeReplaced())
                && !state.hasBlockEntity()
                && state.getFluidState().isEmpty();
    }

    /**
     * Every 5 ticks, remembers where a grounded, non-spectating player outside lava is standing, if it is a
     * standing spot.
     */
    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        if (!(event.getEntity() instanceof ServerPlayer player) || player.isSpectator() || !player.onGround()) {
            return;
        }
        // Sampling every 5 ticks bounds the cost. Spots in lava are never recorded, so a lava swim
        // cannot become the void fallback.
        if (player.isInLava() || player.tickCount % 5 != 0) {
            return;
        }
        // getOnPos is the block under the player, so above() is the feet block, which matches what
        // isStandingSpot expects.
        BlockPos feet = player.getOnPos().above();
        if (isStandingSpot(player.level(), feet)) {
            LAST_SAFE_GROUND.put(player.getUUID(), GlobalPos.of(player.level().dimension(), feet));
        }
    }

    /**
     * Finds a free block position near the death point (Y clamped into the world), following
     * {@link #SEARCH_OFFSETS}, or {@code null}.
     */
    private static BlockPos findVaultPos(ServerLevel level, BlockPos death) {
        // Clamping keeps the origin at least one block inside the world, so a void death at Y far
        // below the minimum still searches near the floor.
        int y = Mth.clamp(death.getY(), level.getMinY() + 1, level.getMaxY() - 1);
        BlockPos origin = new BlockPos(death.getX(), y, death.getZ());
        for (BlockPos offset : SEARCH_OFFSETS) {
            BlockPos candidate = origin.offset(offset);
            if (!level.isInWorldBounds(candidate) || !level.getWorldBorder().isWithinBounds(candidate)) {
                continue;
            }
            BlockState state = level.getBlockState(candidate);
            // only air or replaceable blocks, and never overwrite a block entity
            if ((state.isAir() || state.canBeReplaced()) && !state.hasBlockEntity()) {
                return candidate;
            }
        }
        return null;
    }

    /** Keeps the vault out of explosions. */
    @SubscribeEvent
    public static void onExplosion(ExplosionEvent.Detonate event) {
        // Only vault blocks are removed from the list, so the rest of the explosion still breaks
        // blocks as usual.
        event.getAffectedBlocks().removeIf(p -> event.getLevel().getBlockState(p).is(ModBlocks.SOUL_VAULT.get()));
    }
}
