// Stand-in for Minecraft's BlockEntity (with Forge's capability and packet hooks): the data kept at one block.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;

public class BlockEntity {
    private final BlockEntityType<?> type;
    protected final BlockPos f_58858_;
    protected Level f_58857_;
    private BlockState blockState;
    private boolean removed;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.type = type;
        // The position is kept as the given object, where Minecraft's BlockEntity stores
        // pos.immutable().
        this.f_58858_ = pos;
        this.blockState = state;
    }

    public BlockEntityType<?> m_58903_() { return type; }
    public Level m_58904_() { return f_58857_; }
    public BlockPos m_58899_() { return f_58858_; }
    public BlockState m_58900_() { return blockState; }
    public boolean isRemoved() { return removed; }

    public void setLevel(Level level) { this.f_58857_ = level; }
    public void setBlockState(BlockState state) { this.blockState = state; }

    /** Marks the data as changed; saving is the host's, so nothing else happens here. */
    public void m_6596_() {}

    public void m_142466_(CompoundTag tag) {}
    protected void m_183515_(CompoundTag tag) {}

    public final CompoundTag m_187482_() {
        CompoundTag tag = new CompoundTag();
        m_183515_(tag);
        return tag;
    }

    public CompoundTag m_5995_() { return new CompoundTag(); }
    public Packet<ClientGamePacketListener> m_58483_() { return null; }

    public void onDataPacket(Connection connection, ClientboundBlockEntityDataPacket packet) {
        if (packet.m_131708_() != null) m_142466_(packet.m_131708_());
    }

    public void onLoad() {}

    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) { return LazyOptional.empty(); }
    public final <T> LazyOptional<T> getCapability(Capability<T> cap) { return getCapability(cap, null); }
    public void invalidateCaps() {}

    /** Called by the level when the block entity leaves it. */
    public void setRemoved() {
        removed = true;
        invalidateCaps();
    }
}
