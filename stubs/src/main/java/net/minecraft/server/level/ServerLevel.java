// Stand-in for Minecraft's ServerLevel: a server-side level with its server, saved data, players and particle sending.
package net.minecraft.server.level;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage;

    public ServerLevel(MinecraftServer server) { this(server, new CompoundTag()); }

    /** A level over a saved world: a new level over the same tag finds the saved data again. */
    public ServerLevel(MinecraftServer server, CompoundTag savedWorld) {
        super(false);
        this.server = server;
        this.dataStorage = new DimensionDataStorage(savedWorld);
        server.addLevel(this);
    }

    public MinecraftServer m_7654_() { return server; }
    public DimensionDataStorage m_8895_() { return dataStorage; }
    public BlockPos m_220360_() { return new BlockPos(0, 64, 0); }

    @Override
    public List<ServerPlayer> m_6907_() {
        return entities().stream().filter(ServerPlayer.class::isInstance).map(ServerPlayer.class::cast).toList();
    }

    public int m_8767_(ParticleOptions particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particles.add(particle);
        return count;
    }

    public void save() { dataStorage.save(); }
}
