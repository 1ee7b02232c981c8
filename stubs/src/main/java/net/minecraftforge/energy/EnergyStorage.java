// Stand-in for Forge's EnergyStorage: energy up to a capacity, with per-call receive and extract limits.
package net.minecraftforge.energy;

import net.minecraft.nbt.IntTag;
import net.minecraft.nbt.Tag;

public class EnergyStorage implements IEnergyStorage {
    protected int energy;
    protected int capacity;
    protected int maxReceive;
    protected int maxExtract;

    public EnergyStorage(int capacity, int maxReceive, int maxExtract) {
        this.capacity = capacity;
        this.maxReceive = maxReceive;
        this.maxExtract = maxExtract;
    }

    @Override
    public int receiveEnergy(int maxReceive, boolean simulate) {
        if (!canReceive()) return 0;
        // Math.max(0, ...) turns a negative request into 0 here and in extractEnergy; Forge's
        // EnergyStorage has no such floor.
        int n = Math.max(0, Math.min(capacity - energy, Math.min(this.maxReceive, maxReceive)));
        if (!simulate) energy += n;
        return n;
    }

    @Override
    public int extractEnergy(int maxExtract, boolean simulate) {
        if (!canExtract()) return 0;
        int n = Math.max(0, Math.min(energy, Math.min(this.maxExtract, maxExtract)));
        if (!simulate) energy -= n;
        return n;
    }

    @Override public int getEnergyStored() { return energy; }
    @Override public int getMaxEnergyStored() { return capacity; }
    @Override public boolean canExtract() { return maxExtract > 0; }
    @Override public boolean canReceive() { return maxReceive > 0; }

    public Tag serializeNBT() { return IntTag.valueOf(energy); }

    public void deserializeNBT(Tag tag) {
        if (!(tag instanceof IntTag t)) throw new IllegalArgumentException("Energy must be an int tag: " + tag);
        energy = t.getAsInt();
    }
}
