// Stand-in for Minecraft's ServerLevel.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.storage.LevelData;

public class ServerLevel extends Level {
    public final List<SoundEvent> playedSounds = new ArrayList<>();
    private final MinecraftServer server;
    private final GameRules gameRules = new GameRules();

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(dimension);
        this.server = server;
    }

    public MinecraftServer getServer() { return server; }

    @Override
    public LevelData getLevelData() { return server::isHardcore; }
    public GameRules getGameRules() { return gameRules; }

    /**
     * The type is ignored; the column is scanned top-down for a motion-blocking block.
     */
    public int getHeight(Heightmap.Types type, int x, int z) {
        for (int y = getMaxY(); y >= getMinY(); y--) {
            if (getBlockState(new BlockPos(x, y, z)).blocksMotion()) {
                return y + 1;
            }
        }
        return getMinY();
    }

    public void playSound(Entity except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        // Only records the sound; nothing plays.
        playedSounds.add(sound);
    }
}
