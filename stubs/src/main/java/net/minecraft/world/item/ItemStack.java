// Stand-in for Minecraft's ItemStack: an item with a count and damage, saved by registry id.
package net.minecraft.world.item;

import java.util.function.Consumer;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Stacks carry no tags, so isSameItemSameTags compares items only; save writes Count and Damage as
 * int keys, where Minecraft writes Count as a byte and keeps damage in the stack's tag; m_41622_
 * skips Minecraft's unbreaking and creative-player checks.
 */
public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(null, 0);

    private final Item item;
    private int count;
    private int damage;

    public ItemStack(Item item) { this(item, 1); }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean m_41619_() { return item == null || count <= 0; }
    /** The item, or null for an empty stack. */
    public Item m_41720_() { return m_41619_() ? null : item; }
    public int m_41613_() { return count; }

    public ItemStack m_41777_() { return copyWithCount(count); }

    public ItemStack copyWithCount(int newCount) {
        if (m_41619_()) return f_41583_;
        ItemStack copy = new ItemStack(item, newCount);
        copy.damage = damage;
        return copy;
    }

    public void grow(int amount) { count += amount; }
    public void shrink(int amount) { count -= amount; }

    public ItemStack split(int amount) {
        ItemStack part = copyWithCount(Math.min(amount, count));
        shrink(part.count);
        return part;
    }

    public int getMaxStackSize() { return m_41619_() ? 64 : item.getMaxStackSize(); }
    public int getMaxDamage() { return m_41619_() ? 0 : item.getMaxDamage(); }
    public int getDamageValue() { return damage; }

    /** Adds damage; once the item is worn out the callback runs and the stack loses one item. */
    public <T> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
        if (getMaxDamage() <= 0) return;
        damage += amount;
        if (damage >= getMaxDamage()) {
            onBroken.accept(entity);
            shrink(1);
            damage = 0;
        }
    }

    public static boolean isSameItemSameTags(ItemStack a, ItemStack b) { return a.m_41720_() == b.m_41720_(); }

    /** An empty stack saves no id and loads back as EMPTY. */
    public CompoundTag save(CompoundTag tag) {
        if (m_41619_()) return tag;
        tag.m_128359_("id", ForgeRegistries.ITEMS.getKey(item).toString());
        tag.m_128405_("Count", count);
        tag.m_128405_("Damage", damage);
        return tag;
    }

    public static ItemStack of(CompoundTag tag) {
        if (!tag.m_128441_("id")) return f_41583_;
        ItemStack stack = new ItemStack(ForgeRegistries.ITEMS.getValue(ResourceLocation.parse(tag.m_128461_("id"))), tag.m_128451_("Count"));
        stack.damage = tag.m_128451_("Damage");
        return stack;
    }

    @Override public String toString() { return count + " " + (m_41619_() ? "air" : ForgeRegistries.ITEMS.getKey(item)); }
}
