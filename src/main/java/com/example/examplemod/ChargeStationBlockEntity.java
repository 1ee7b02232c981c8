/*
 * Stores charging state for one station block: two item slots, a progress counter and a count of
 * charges left in the current ingot. The static tick runs on the server and advances progress
 * while slot 0 holds the ingot and slot 1 an uncharged battery. After 600 ticks it swaps in a
 * charged battery and spends one charge, and an ingot is consumed after 8 charges. The handler is
 * exposed through the item-handler capability only after onLoad, and ChargeStationScreen reads
 * progress and durability to draw its bars.
 */
package com.example.examplemod;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Containers;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ChargeStationBlockEntity extends BlockEntity implements MenuProvider {
  /**
   * Every slot change calls m_6596_, the same call tick makes after changing its own fields.
   */
  private final ItemStackHandler itemHandler = new ItemStackHandler(2) {
    @Override
    protected void onContentsChanged(int slot) {
      m_6596_();
    }

    @Override
    public boolean isItemValid(int slot, @NotNull ItemStack stack) {
      // These checks apply to any insertion through the capability, separate from the menu's own
      // slot filters.
      return switch (slot) {
        case 0 -> stack.m_41720_() == ExampleMod.SANEKBIDIUM_INGOT.get();
        case 1 -> stack.m_41720_() == ExampleMod.UNCHARGED_BATTERY.get();
        default -> super.isItemValid(slot, stack);
      };
    }
  };

  /**
   * The optional is empty until onLoad, so getCapability returns an empty optional before then and
   * ChargeStationMenu would add no station slots.
   */
  private LazyOptional<IItemHandler> lazyItemHandler = LazyOptional.empty();
  private int progress = 0;
  /**
   * This is the number of charges left in the current ingot. The reset in tick and the screen's
   * bar scale both assume a full ingot holds 8.
   */
  private int ingotDurability = 8;
  private boolean isMaster = false;

  public ChargeStationBlockEntity(BlockPos pos, BlockState state) {
    super(ExampleMod.CHARGE_STATION_BE.get(), pos, state);
  }

  public boolean isMaster() {
    return isMaster;
  }

  public void setMaster(boolean master) {
    this.isMaster = master;
    m_6596_();
  }

  @Override
  @NotNull
  public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
    if (cap == ForgeCapabilities.ITEM_HANDLER) {
      return lazyItemHandler.cast();
    }
    return super.getCapability(cap, side);
  }

  @Override
  public void onLoad() {
    super.onLoad();
    // Each resolution of the optional yields the same handler instance that tick and drops use.
    lazyItemHandler = LazyOptional.of(() -> itemHandler);
  }

  @Override
  public void invalidateCaps() {
    super.invalidateCaps();
    // Invalidating tells holders of the optional that the handler may no longer be used.
    lazyItemHandler.invalidate();
  }

  public void drops() {
    // The stacks are copied into a temporary container so they can be passed, with this entity's
    // level and position, to Containers.m_19002_.
    SimpleContainer inventory = new SimpleContainer(itemHandler.getSlots());
    for (int i = 0; i < itemHandler.getSlots(); i++) {
      inventory.m_6836_(i, itemHandler.getStackInSlot(i));
    }
    Containers.m_19002_(this.f_58857_, this.f_58858_, inventory);
  }

  public static void tick(Level level, BlockPos pos, BlockState state, ChargeStationBlockEntity blockEntity) {
    if (level.f_46443_) return;

    ItemStack ingotStack = blockEntity.itemHandler.getStackInSlot(0);
    ItemStack batteryStack = blockEntity.itemHandler.getStackInSlot(1);

    // The condition is the same one isCharging evaluates for callers outside tick.
    boolean canCharge = !ingotStack.m_41619_() && !batteryStack.m_41619_() &&
        batteryStack.m_41720_() == ExampleMod.UNCHARGED_BATTERY.get() &&
        ingotStack.m_41720_() == ExampleMod.SANEKBIDIUM_INGOT.get() &&
        blockEntity.ingotDurability > 0;

    if (canCharge) {
      blockEntity.progress++;

      // Each battery takes 600 ticks, so one ingot at durability 8 charges 8 batteries over 4800
      // ticks. After the swap, slot 1 holds BATTERY, so charging stops until a new uncharged
      // battery is inserted.
      if (blockEntity.progress >= 600) {
        blockEntity.itemHandler.setStackInSlot(1, new ItemStack(ExampleMod.BATTERY.get()));
        blockEntity.ingotDurability--;
        blockEntity.progress = 0;

        // An ingot is used up after a number of charges
        if (blockEntity.ingotDurability <= 0) {
          blockEntity.itemHandler.extractItem(0, 1, false);
          blockEntity.ingotDurability = 8;
        }

        blockEntity.m_6596_();
      }
    } else if (blockEntity.progress > 0) {
      blockEntity.progress = 0;
      blockEntity.m_6596_();
    }
  }

  public int getProgress() {
    return progress;
  }

  public int getIngotDurability() {
    return ingotDurability;
  }

  @Override
  protected void m_183515_(CompoundTag tag) {
    // The keys written here are the same ones m_142466_ reads back.
    tag.m_128365_("inventory", itemHandler.serializeNBT());
    tag.m_128405_("charge_station.progress", this.progress);
    tag.m_128405_("charge_station.durability", this.ingotDurability);
    tag.m_128379_("IsMaster", this.isMaster);
    super.m_183515_(tag);
  }

  @Override
  public void m_142466_(CompoundTag tag) {
    super.m_142466_(tag);
    // Each field is overwritten only when its key is present, so a tag without the key leaves the
    // current value in place.
    if (tag.m_128441_("inventory")) {
      itemHandler.deserializeNBT(tag.m_128469_("inventory"));
    }
    if (tag.m_128441_("charge_station.progress")) {
      this.progress = tag.m_128451_("charge_station.progress");
    }
    if (tag.m_128441_("charge_station.durability")) {
      this.ingotDurability = tag.m_128451_("charge_station.durability");
    }
    this.isMaster = tag.m_128471_("IsMaster");
  }

  @Override
  public Component m_5446_() {
    return Component.m_237115_("block.sanekmod.charge_station");
  }

  @Nullable
  @Override
  public AbstractContainerMenu m_7208_(int containerId, Inventory playerInventory, Player player) {
    return new ChargeStationMenu(containerId, playerInventory, this);
  }

  public ItemStackHandler getItemHandler() {
    return itemHandler;
  }

  /**
   * Same test as tick, but without the server-side check, so it can be called on either side.
   */
  public boolean isCharging() {
    ItemStack ingotStack = itemHandler.getStackInSlot(0);
    ItemStack batteryStack = itemHandler.getStackInSlot(1);
    return !ingotStack.m_41619_() && !batteryStack.m_41619_() &&
        batteryStack.m_41720_() == ExampleMod.UNCHARGED_BATTERY.get() &&
        ingotStack.m_41720_() == ExampleMod.SANEKBIDIUM_INGOT.get() &&
        ingotDurability > 0;
  }
}
