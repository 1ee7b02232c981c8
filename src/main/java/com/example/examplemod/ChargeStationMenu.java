/*
 * Pairs the station's two handler slots with the player's 27 inventory slots and 9 hotbar slots.
 * On the client, the block position arrives in the buffer written by NetworkHooks.openScreen and
 * the block entity is looked up there. Because of the order in which slots are added, menu slots
 * 0–1 are the station, 2–28 the inventory and 29–37 the hotbar, and m_7648_ depends on these index
 * ranges. Validity is checked through levelAccess against the block at the entity's position.
 */
package com.example.examplemod;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.SlotItemHandler;

import org.jetbrains.annotations.NotNull;

@ParametersAreNonnullByDefault
public class ChargeStationMenu extends AbstractContainerMenu {
  private final ChargeStationBlockEntity blockEntity;
  private final ContainerLevelAccess levelAccess;

  public ChargeStationMenu(int containerId, Inventory playerInventory, FriendlyByteBuf extraData) {
    // This constructor builds the client side from the block position carried in extraData.
    this(containerId, playerInventory, getBlockEntity(playerInventory, extraData));
  }

  public ChargeStationMenu(int containerId, Inventory playerInventory, ChargeStationBlockEntity blockEntity) {
    super(ExampleMod.CHARGE_STATION_MENU.get(), containerId);
    this.blockEntity = blockEntity;
    this.levelAccess = ContainerLevelAccess.m_39289_(blockEntity.m_58904_(), blockEntity.m_58899_());

    // Station slots are added only if the capability is present. Without them the player slots
    // would start at 0, breaking the index ranges used in m_7648_.
    blockEntity.getCapability(ForgeCapabilities.ITEM_HANDLER).ifPresent(handler -> {
      // The slot filters match the handler's isItemValid, so the menu and the capability accept
      // the same items.
      this.m_38897_(new SlotItemHandler(handler, 0, 44, 36) {
        @Override
        public boolean m_5857_(ItemStack stack) {
          return stack.m_41720_() == ExampleMod.SANEKBIDIUM_INGOT.get();
        }

        @Override
        public int m_6641_() {
          return 1;
        }
      });
      this.m_38897_(new SlotItemHandler(handler, 1, 116, 36) {
        @Override
        public boolean m_5857_(ItemStack stack) {
          return stack.m_41720_() == ExampleMod.UNCHARGED_BATTERY.get();
        }

        @Override
        public int m_6641_() {
          return 1;
        }
      });
    });

    addPlayerInventory(playerInventory);
    addPlayerHotbar(playerInventory);
  }

  private static ChargeStationBlockEntity getBlockEntity(Inventory playerInventory, FriendlyByteBuf extraData) {
    Level level = playerInventory.f_35978_.m_9236_();
    BlockPos pos = extraData.m_130135_();
    BlockEntity blockEntity = level.m_7702_(pos);
    if (blockEntity instanceof ChargeStationBlockEntity stationEntity) {
      return stationEntity;
    }
    // Throwing here keeps a menu from being built without a block entity, which the screen reads
    // on every frame.
    throw new IllegalStateException("Block entity at " + pos + " is not a ChargeStationBlockEntity!");
  }

  private void addPlayerInventory(Inventory playerInventory) {
    for (int i = 0; i < 3; ++i) {
      for (int j = 0; j < 9; ++j) {
        // Inventory indices 9–35 are laid out in rows 18 pixels apart. For example, row 1 column 2
        // gives index 2+9+9=20, drawn at (44,102).
        this.m_38897_(new Slot(playerInventory, j + i * 9 + 9, 8 + j * 18, 84 + i * 18));
      }
    }
  }

  private void addPlayerHotbar(Inventory playerInventory) {
    for (int i = 0; i < 9; ++i) {
      // Hotbar indices 0–8 go at y 142, below the grid's last row at 84+2*18=120.
      this.m_38897_(new Slot(playerInventory, i, 8 + i * 18, 142));
    }
  }

  // Slots 0-1 are the station, 2-28 the player inventory and 29-37 the hotbar.
  @Override
  @NotNull
  public ItemStack m_7648_(Player player, int index) {
    ItemStack itemStack = ItemStack.f_41583_;
    Slot slot = this.f_38839_.get(index);
    if (slot.m_6657_()) {
      ItemStack stackInSlot = slot.m_7993_();
      itemStack = stackInSlot.m_41777_();
      // Items from the station go into player slots 2 through 37 (the end value 38 is exclusive),
      // filling from the end first.
      if (index < 2) {
        if (!this.m_38903_(stackInSlot, 2, 38, true)) {
          return ItemStack.f_41583_;
        }
      } else {
        // Items from the player go by type: ingots to slot 0, uncharged batteries to slot 1. Any
        // other item moves between the inventory and the hotbar.
        if (stackInSlot.m_41720_() == ExampleMod.SANEKBIDIUM_INGOT.get()) {
          if (!this.m_38903_(stackInSlot, 0, 1, false)) {
            return ItemStack.f_41583_;
          }
        } else if (stackInSlot.m_41720_() == ExampleMod.UNCHARGED_BATTERY.get()) {
          if (!this.m_38903_(stackInSlot, 1, 2, false)) {
            return ItemStack.f_41583_;
          }
        } else if (index < 29) {
          if (!this.m_38903_(stackInSlot, 29, 38, false)) {
            return ItemStack.f_41583_;
          }
        } else if (index < 38 && !this.m_38903_(stackInSlot, 2, 29, false)) {
          return ItemStack.f_41583_;
        }
      }

      // If the source stack is empty, the slot is set to empty. Otherwise the slot is told its
      // contents changed.
      if (stackInSlot.m_41619_()) {
        slot.m_5852_(ItemStack.f_41583_);
      } else {
        slot.m_6654_();
      }

      // An unchanged count means nothing moved, and an empty stack is returned to report that.
      if (stackInSlot.m_41613_() == itemStack.m_41613_()) {
        return ItemStack.f_41583_;
      }

      slot.m_142406_(player, stackInSlot);
    }
    // The returned copy holds the stack as it was before the move.
    return itemStack;
  }

  @Override
  public boolean m_6875_(Player player) {
    return m_38889_(levelAccess, player, ExampleMod.CHARGE_STATION_BLOCK.get());
  }

  public ChargeStationBlockEntity getBlockEntity() {
    return this.blockEntity;
  }
}
