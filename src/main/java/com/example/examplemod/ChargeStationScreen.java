/*
 * Draws the charge station screen on the client: a 176x166 background centred in the window, plus
 * two bars. The progress bar and the ingot durability bar are sized from values read off the block
 * entity that the menu holds. Both bars are cut from texture regions to the right of the
 * background area, which starts at u=176.
 */
package com.example.examplemod;

import com.mojang.blaze3d.systems.RenderSystem;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

@ParametersAreNonnullByDefault
public class ChargeStationScreen extends AbstractContainerScreen<ChargeStationMenu> {
  private static final ResourceLocation TEXTURE =
      ResourceLocation.fromNamespaceAndPath(ExampleMod.MOD_ID, "textures/gui/charge_station.png");

  public ChargeStationScreen(ChargeStationMenu menu, Inventory playerInventory, Component title) {
    super(menu, playerInventory, title);
    this.f_97726_ = 176;
    this.f_97727_ = 166;
    this.f_97731_ = 72;
  }

  @Override
  protected void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
    RenderSystem.setShader(GameRenderer::m_172817_);
    RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
    // The background is centred in the window. For a window 400 wide, x = (400-176)/2 = 112.
    int x = (this.f_96543_ - this.f_97726_) / 2;
    int y = (this.f_96544_ - this.f_97727_) / 2;
    guiGraphics.m_280218_(TEXTURE, x, y, 0, 0, this.f_97726_, this.f_97727_);

    ChargeStationBlockEntity blockEntity = this.f_97732_.getBlockEntity();

    int progress = blockEntity.getProgress();
    if (progress > 0) {
      // The bar is 24 pixels at 600 ticks, the charge time used in tick. At progress 300 it is 12
      // pixels wide.
      int progressWidth = (int) ((progress / 600.0F) * 24);
      guiGraphics.m_280218_(TEXTURE, x + 102, y + 30, 176, 0, progressWidth, 17);
    }

    int durability = blockEntity.getIngotDurability();
    if (durability > 0) {
      // The bar is 14 pixels at the full 8 charges and 7 pixels at 4. Its texture row starts at
      // v=17, just below the 17-pixel progress bar.
      int durabilityWidth = (int) ((durability / 8.0F) * 14);
      guiGraphics.m_280218_(TEXTURE, x + 26, y + 50, 176, 17, durabilityWidth, 5);
    }
  }

  @Override
  public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float delta) {
    super.m_88315_(guiGraphics, mouseX, mouseY, delta);
    // m_280072_ is called after the full render, so it draws on top of the slots and background.
    this.m_280072_(guiGraphics, mouseX, mouseY);
  }

  @Override
  protected void m_7856_() {
    super.m_7856_();
    // The title offset is half of the width left over after the title text, which centres the
    // title across the 176-pixel background.
    this.f_97728_ = (this.f_97726_ - this.f_96547_.m_92852_(this.f_96539_)) / 2;
  }
}
