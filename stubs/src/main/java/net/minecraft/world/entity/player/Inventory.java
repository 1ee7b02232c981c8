// Stand-in for Minecraft's player Inventory: 36 main slots (0-8 the hotbar) and the off hand.
package net.minecraft.world.entity.player;

import java.util.Arrays;
import java.util.List;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

/**
 * Its container has 36 slots and no armour or off hand, unlike Minecraft's, which counts those too
 * for 41.
 */
public class Inventory implements Container {
    public final Player f_35978_;
    public final List<ItemStack> f_35974_ = Arrays.asList(new ItemStack[36]);
    public ItemStack offhand = ItemStack.f_41583_;
    public int selected;

    public Inventory(Player player) {
        this.f_35978_ = player;
        f_35974_.replaceAll(stack -> ItemStack.f_41583_);
    }

    public ItemStack getSelected() { return f_35974_.get(selected); }

    @Override public int m_6643_() { return f_35974_.size(); }
    @Override public ItemStack m_8020_(int slot) { return f_35974_.get(slot); }
    @Override public void m_6836_(int slot, ItemStack stack) { f_35974_.set(slot, stack); }
}
