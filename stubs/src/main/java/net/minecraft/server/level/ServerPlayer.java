// Stand-in for Minecraft's ServerPlayer: death, ticks, respawn, saving.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import com.mojang.authlib.GameProfile;

import net.minecraft.network.chat.Component;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.server.permissions.Permissions;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;
import net.neoforged.neoforge.event.entity.living.LivingExperienceDropEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public class ServerPlayer extends Player {
    private static final float MAX_HEALTH = 20;

    public final ServerGamePacketListenerImpl connection = new ServerGamePacketListenerImpl(this);
    public final List<Component> systemMessages = new ArrayList<>();
    public final List<Component> overlayMessages = new ArrayList<>();
    public int experienceLevel;
    public float experienceProgress;
    public int opLevel;
    private final GameProfile profile;
    private final Inventory inventory = new Inventory();
    private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();
    private float health = MAX_HEALTH;
    private GameType gameMode = GameType.SURVIVAL;

    public ServerPlayer(ServerLevel level, GameProfile profile) {
        super(level, profile.id());
        this.profile = profile;
    }

    @Override
    public ServerLevel level() { return (ServerLevel) level; }
    public GameProfile getGameProfile() { return profile; }
    public Component getName() { return Component.literal(profile.name()); }
    public Inventory getInventory() { return inventory; }
    public float getHealth() { return health; }
    public boolean isCreative() { return gameMode == GameType.CREATIVE; }
    public boolean isSpectator() { return gameMode == GameType.SPECTATOR; }

    public boolean setGameMode(GameType newMode) {
        if (NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerChangeGameModeEvent(this, newMode)).isCanceled()) {
            return false;
        }
        gameMode = newMode;
        return true;
    }

    public Permissions permissions() { return new Permissions(opLevel); }
    public void sendSystemMessage(Component message) { systemMessages.add(message); }
    public void sendOverlayMessage(Component message) { overlayMessages.add(message); }

    public void giveExperiencePoints(int points) {
        experienceProgress += (float) points / getXpNeededForNextLevel();
        // Negative points are not handled, so progress can drop below zero; the game's version
        // lowers levels instead.
        while (experienceProgress >= 1) {
            experienceProgress = (experienceProgress - 1) * getXpNeededForNextLevel();
            experienceLevel++;
            experienceProgress /= getXpNeededForNextLevel();
        }
    }

    private int getXpNeededForNextLevel() {
        return experienceLevel >= 30 ? 112 + (experienceLevel - 30) * 9
                : experienceLevel >= 15 ? 37 + (experienceLevel - 15) * 5 : 7 + experienceLevel * 2;
    }

    @SuppressWarnings("unchecked")
    public <T> T getData(Supplier<AttachmentType<T>> type) {
        return (T) attachments.computeIfAbsent(type.get(), t -> t.defaultValue.get());
    }

    public <T> T setData(Supplier<AttachmentType<T>> type, T value) {
        attachments.put(type.get(), value);
        return value;
    }

    /** The host's death: the drops and orbs enter the world unless a listener takes them. */
    public void die(DamageSource source) {
        if (NeoForge.EVENT_BUS.post(new LivingDeathEvent(this)).isCanceled()) {
            return;
        }
        health = 0;
        boolean keepInventory = level().getGameRules().get(GameRules.KEEP_INVENTORY);
        List<ItemEntity> drops = new ArrayList<>();
        for (int slot = 0; !keepInventory && slot < inventory.getContainerSize(); slot++) {
            if (!inventory.getItem(slot).isEmpty()) {
                drops.add(new ItemEntity(level, getX(), getY(), getZ(), inventory.getItem(slot)));
                inventory.setItem(slot, ItemStack.EMPTY);
            }
        }
        int experience = keepInventory ? 0 : Math.min(experienceLevel * 7, 100);
        ExperienceOrb.award(level(), position(),
                NeoForge.EVENT_BUS.post(new LivingExperienceDropEvent(this, experience)).getDroppedExperience());
        if (!NeoForge.EVENT_BUS.post(new LivingDropsEvent(this, source, drops)).isCanceled()) {
            drops.forEach(level::addFreshEntity);
        }
    }

    public void tick() {
        // Only PlayerTickEvent.Post is posted; NeoForge also posts Pre first.
        tickCount++;
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(this));
    }

    /** Back to full health with no experience; only data marked copy-on-death stays. */
    public void respawn() {
        // This object is reset in place; the game builds a new player and posts PlayerEvent.Clone
        // before PlayerRespawnEvent.
        health = MAX_HEALTH;
        // Experience is zeroed even with keepInventory on, whereas the game carries it over.
        experienceLevel = 0;
        experienceProgress = 0;
        attachments.keySet().removeIf(type -> !type.copyOnDeath);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(this, false));
    }

    public void saveWithoutId(ValueOutput output) {
        // Health is truncated to an int, e.g. 19.5 becomes 19, whereas the game stores a float.
        output.putInt("Health", (int) health);
        attachments.forEach((type, value) -> save(output, type, value));
    }

    @SuppressWarnings("unchecked")
    private static <T> void save(ValueOutput output, AttachmentType<T> type, Object value) {
        if (type.codec != null && type.shouldSerialize.test((T) value)) {
            output.store(type.codec, (T) value);
        }
    }

    public void load(ValueInput input) {
        health = input.getIntOr("Health", (int) MAX_HEALTH);
        AttachmentType.SERIALIZED.forEach(type -> attachments.put(type, input.read(type.codec)));
    }
}
