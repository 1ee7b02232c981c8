// Stand-in for Minecraft's Item: stack size and durability from its properties, and a use hook.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Item {
    private final int maxStackSize;
    private final int maxDamage;

    public Item(Properties properties) {
        this.maxStackSize = properties.maxStackSize;
        this.maxDamage = properties.maxDamage;
    }

    public int getMaxStackSize() { return maxStackSize; }
    public int getMaxDamage() { return maxDamage; }

    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return InteractionResultHolder.m_19098_(player.m_21120_(hand));
    }

    public static class Properties {
        private int maxStackSize = 64;
        private int maxDamage;

        public Properties m_41487_(int size) { maxStackSize = size; return this; }

        /** An item that wears out does not stack. */
        public Properties m_41503_(int durability) { maxDamage = durability; maxStackSize = 1; return this; }
    }
}
