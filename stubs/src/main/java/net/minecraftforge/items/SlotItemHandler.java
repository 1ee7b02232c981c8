// Stand-in for Forge's SlotItemHandler: a menu slot that reads and writes one slot of an item handler.
package net.minecraftforge.items;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class SlotItemHandler extends Slot {
    private final IItemHandler handler;

    public SlotItemHandler(IItemHandler handler, int index, int x, int y) {
        super(new SimpleContainer(0), index, x, y);
        this.handler = handler;
    }

    @Override public boolean m_5857_(ItemStack stack) { return !stack.m_41619_() && handler.isItemValid(slot, stack); }
    @Override public ItemStack m_7993_() { return handler.getStackInSlot(slot); }
    @Override public void m_5852_(ItemStack stack) { ((ItemStackHandler) handler).setStackInSlot(slot, stack); }
    @Override public int m_6641_() { return handler.getSlotLimit(slot); }
}
