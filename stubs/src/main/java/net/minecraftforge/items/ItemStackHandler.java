// Stand-in for Forge's ItemStackHandler: an item handler over an array of stacks, saved by slot index.
package net.minecraftforge.items;

import java.util.Arrays;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public class ItemStackHandler implements IItemHandler {
    private final ItemStack[] stacks;

    public ItemStackHandler(int size) {
        stacks = new ItemStack[size];
        Arrays.fill(stacks, ItemStack.f_41583_);
    }

    @Override public int getSlots() { return stacks.length; }
    /**
     * No range check: a bad slot throws ArrayIndexOutOfBoundsException here, where Forge throws
     * its own out-of-range error.
     */
    @Override public ItemStack getStackInSlot(int slot) { return stacks[slot]; }
    @Override public int getSlotLimit(int slot) { return 64; }
    @Override public boolean isItemValid(int slot, ItemStack stack) { return true; }

    public void setStackInSlot(int slot, ItemStack stack) {
        stacks[slot] = stack;
        onContentsChanged(slot);
    }

    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        ItemStack have = stacks[slot];
        if (stack.m_41619_() || !isItemValid(slot, stack)
                || !have.m_41619_() && !ItemStack.isSameItemSameTags(have, stack)) return stack;
        int moved = Math.min(stack.m_41613_(),
                Math.min(getSlotLimit(slot), stack.getMaxStackSize()) - have.m_41613_());
        if (moved <= 0) return stack;
        if (!simulate) setStackInSlot(slot, stack.copyWithCount(have.m_41613_() + moved));
        return moved == stack.m_41613_() ? ItemStack.f_41583_ : stack.copyWithCount(stack.m_41613_() - moved);
    }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        ItemStack have = stacks[slot];
        int taken = Math.min(amount, have.m_41613_());
        if (have.m_41619_() || taken <= 0) return ItemStack.f_41583_;
        if (!simulate) setStackInSlot(slot, taken == have.m_41613_() ? ItemStack.f_41583_ : have.copyWithCount(have.m_41613_() - taken));
        return have.copyWithCount(taken);
    }

    protected void onContentsChanged(int slot) {}

    /** Each non-empty slot is kept as a compound under its index ("0", "1", ...). */
    public CompoundTag serializeNBT() {
        CompoundTag tag = new CompoundTag();
        for (int i = 0; i < stacks.length; i++) {
            if (!stacks[i].m_41619_()) tag.m_128365_(String.valueOf(i), stacks[i].save(new CompoundTag()));
        }
        return tag;
    }

    public void deserializeNBT(CompoundTag tag) {
        for (int i = 0; i < stacks.length; i++) {
            String key = String.valueOf(i);
            stacks[i] = tag.m_128441_(key) ? ItemStack.of(tag.m_128469_(key)) : ItemStack.f_41583_;
        }
    }
}
