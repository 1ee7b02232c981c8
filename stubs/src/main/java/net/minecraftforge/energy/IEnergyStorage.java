// Stand-in for Forge's IEnergyStorage: a store of energy (FE) that others may fill or drain.
package net.minecraftforge.energy;

public interface IEnergyStorage {
    /** Returns how much was (or, with simulate, would be) taken in. */
    int receiveEnergy(int maxReceive, boolean simulate);
    int extractEnergy(int maxExtract, boolean simulate);
    int getEnergyStored();
    int getMaxEnergyStored();
    boolean canExtract();
    boolean canReceive();
}
