// Stand-in for Minecraft's menu Slot: one slot of a container, placed at x/y in a menu.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class Slot {
    private final Container container;
    /** The slot's index in its container. */
    protected final int slot;
    /** The slot's index in its menu, set when the menu adds it. */
    public int index;
    public final int x;
    public final int y;

    public Slot(Container container, int slot, int x, int y) {
        this.container = container;
        this.slot = slot;
        this.x = x;
        this.y = y;
    }

    public boolean m_6657_() { return !m_7993_().m_41619_(); }
    public ItemStack m_7993_() { return container.m_8020_(slot); }

    public void m_5852_(ItemStack stack) {
        container.m_6836_(slot, stack);
        m_6654_();
    }

    public void m_6654_() { container.m_6596_(); }
    public void m_142406_(Player player, ItemStack stack) { m_6654_(); }
    public int m_6641_() { return container.m_6893_(); }
    /** The most of this stack's item the slot holds. */
    public int maxStackSize(ItemStack stack) { return Math.min(m_6641_(), stack.getMaxStackSize()); }
    public boolean m_5857_(ItemStack stack) { return true; }
}
