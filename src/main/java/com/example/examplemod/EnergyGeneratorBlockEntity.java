/*
 * Holds the generator's energy in a storage that refuses outside input, so energy enters only
 * through generateEnergy, which the block calls when used. A successful generation marks the
 * entity changed, notifies the level, then pushes up to 1000 units into each of the six neighbours
 * that expose the Forge energy capability. The same storage object is offered as the energy
 * capability on every side and saved under the "Energy" NBT entry. Clients are updated by sending
 * the entity's data in a packet and reading that packet's tag back through the load method.
 */
package com.example.examplemod;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.energy.EnergyStorage;
import net.minecraftforge.energy.IEnergyStorage;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@ParametersAreNonnullByDefault
public class EnergyGeneratorBlockEntity extends BlockEntity {
    /**
     * Capacity MAX_ENERGY with no receive limit; the override below blocks outside input, and only
     * generateEnergy adds energy.
     */
    private final CustomEnergyStorage energyStorage = new CustomEnergyStorage(MAX_ENERGY, 0, Integer.MAX_VALUE);
    /**
     * Wraps the single energyStorage instance; invalidateCaps invalidates it so code holding this
     * capability can tell it is no longer valid.
     */
    private final LazyOptional<IEnergyStorage> energyHandler = LazyOptional.of(() -> energyStorage);
    /**
     * The storage capacity; the space calculation relies on it.
     */
    private static final int MAX_ENERGY = 100000;
    private static final int ENERGY_PER_CLICK = 5000;

    public EnergyGeneratorBlockEntity(BlockPos pos, BlockState state) {
        super(ExampleMod.ENERGY_GENERATOR_BE.get(), pos, state);
    }

    public int generateEnergy() {
        if (f_58857_ == null || f_58857_.m_5776_()) return 0;
        
        // The amount added is capped by the free space. With 97000 stored, space is 3000, so 3000
        // is added instead of 5000. With 100000 stored, space is 0 and nothing below runs.
        int spaceAvailable = MAX_ENERGY - energyStorage.getEnergyStored();
        int generated = Math.min(ENERGY_PER_CLICK, spaceAvailable);
        
        if (generated > 0) {
            energyStorage.generateEnergy(generated);
            m_6596_();
            f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
            transferEnergyToNeighbors();
        }
        
        return generated;
    }

    private void transferEnergyToNeighbors() {
        if (f_58857_ == null) return;
        
        for (Direction direction : Direction.values()) {
            BlockPos neighborPos = f_58858_.m_121945_(direction);
            BlockEntity neighbor = f_58857_.m_7702_(neighborPos);
            
            if (neighbor != null) {
                neighbor.getCapability(ForgeCapabilities.ENERGY, direction.m_122424_())
                        .ifPresent(neighborStorage -> {
                            // The stored amount is read again for each neighbour. With 1500
                            // stored, the first neighbour may take 1000 and the next is offered
                            // only 500.
                            int energyToTransfer = Math.min(getEnergyStored(), 1000);
                            int transferred = neighborStorage.receiveEnergy(energyToTransfer, false);
                            if (transferred > 0) {
                                // Only the amount the neighbour accepted is removed. The extract
                                // limit is Integer.MAX_VALUE, so the full accepted amount always
                                // comes out.
                                energyStorage.extractEnergy(transferred, false);
                                m_6596_();
                            }
                        });
            }
        }
    }

    public static void tick(Level level, BlockPos pos, BlockState state, EnergyGeneratorBlockEntity blockEntity) {

    }


    public int getEnergyStored() {
        return energyStorage.getEnergyStored();
    }

    public int getMaxEnergyStored() {
        return energyStorage.getMaxEnergyStored();
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        if (tag.m_128441_("Energy")) {
            energyStorage.deserializeNBT(tag.m_128423_("Energy"));
        }
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128365_("Energy", energyStorage.serializeNBT());
    }

    @NotNull
    @Override
    public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        // The same handler is returned for every side, including a null side.
        if (cap == ForgeCapabilities.ENERGY) {
            return energyHandler.cast();
        }
        return super.getCapability(cap, side);
    }

    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        energyHandler.invalidate();
    }

    @Nullable
    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    public CompoundTag m_5995_() {
        return m_187482_();
    }

    public void onDataPacket(Connection connection, ClientboundBlockEntityDataPacket pkt) {
        CompoundTag tag = pkt.m_131708_();
        // The packet's tag goes through the same loader as saved data, so the client's stored
        // energy follows the server's "Energy" entry.
        if (tag != null) {
            m_142466_(tag);
        }
    }

    @Nullable
    @Override
    public Packet<ClientGamePacketListener> m_58483_() {
        return getUpdatePacket();
    }

    private static class CustomEnergyStorage extends EnergyStorage {
        public CustomEnergyStorage(int capacity, int maxReceive, int maxExtract) {
            super(capacity, maxReceive, maxExtract);
        }

        /**
         * Both simulated and real offers are refused, so nothing can fill this storage through the
         * capability from outside.
         */
        @Override
        public int receiveEnergy(int maxReceive, boolean simulate) {
            return 0; // No external energy input allowed
        }

        public void generateEnergy(int energy) {
            // Skips the receive limit of 0 and clamps at capacity: 99000 plus 5000 stores 100000.
            this.energy = Math.min(this.energy + energy, capacity);
        }
    }
}
