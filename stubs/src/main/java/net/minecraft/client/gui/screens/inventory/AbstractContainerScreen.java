// Stand-in for Minecraft's AbstractContainerScreen: a screen over a menu, centred, with a hovered-slot tooltip.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

/**
 * Unlike Minecraft's, render draws no slots or labels; it only calls the background hook and
 * tracks the hovered slot.
 */
public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    protected int f_97726_ = 176;
    protected int f_97727_ = 166;
    protected int f_97728_ = 8;
    protected int f_97731_;
    protected final T f_97732_;
    protected int leftPos;
    protected int topPos;
    private Slot hoveredSlot;

    protected AbstractContainerScreen(T menu, Inventory inventory, Component title) {
        super(title);
        this.f_97732_ = menu;
        this.f_97731_ = f_97727_ - 94;
    }

    public T getMenu() { return f_97732_; }

    @Override
    protected void m_7856_() {
        leftPos = (f_96543_ - f_97726_) / 2;
        topPos = (f_96544_ - f_97727_) / 2;
    }

    protected abstract void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY);

    /** Draws the background, then finds the 16x16 slot under the mouse. */
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        m_7286_(graphics, partialTick, mouseX, mouseY);
        hoveredSlot = null;
        for (Slot slot : f_97732_.f_38839_) {
            int x = mouseX - leftPos - slot.x, y = mouseY - topPos - slot.y;
            // The hover box is exactly 16x16. Minecraft's also counts a one-pixel border and skips
            // inactive slots.
            if (x >= 0 && x < 16 && y >= 0 && y < 16) hoveredSlot = slot;
        }
    }

    protected void m_280072_(GuiGraphics graphics, int mouseX, int mouseY) {
        if (hoveredSlot != null && hoveredSlot.m_6657_()) graphics.tooltips.add(hoveredSlot.m_7993_());
    }
}
