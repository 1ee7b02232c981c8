/*
 * Tests the charge station multiblock. Eight blocks make a 2 × 2 × 2 cube whose lowest corner M
 * alone gets the master flag and opens the menu. Its menu and screen route shift-clicks between
 * two station slots and the player's 36. The item handler's filters are checked, and an uncharged
 * battery charges in 600 ticks while the ingot's durability runs down. Progress and durability
 * survive a save and load, and breaking the cube drops the stored items. Helpers place blocks,
 * read the master flag, fetch the block entity at M and its handler, and click a block as the
 * player.
 */
package com.example.examplemod;

import static com.example.examplemod.ChargeStationBlock.IS_MASTER;
import static com.example.examplemod.ExampleMod.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.*;
import java.util.stream.IntStream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.*;

class ChargeStationTest {
    static final BlockPos M = new BlockPos(0, 64, 0);
    /**
     * Bits of i pick the offsets: bit 0 for x, bit 1 for y, bit 2 for z. For example i = 5 (binary
     * 101) gives M + (1, 0, 1), and i = 0 gives M itself.
     */
    static final List<BlockPos> CUBE = IntStream.range(0, 8).mapToObj(i -> M.m_7918_(i & 1, i >> 1 & 1, i >> 2)).toList();
    /**
     * Not final, because the first test replaces the level and player on each pass.
     */
    MinecraftServer server = new MinecraftServer();
    ServerLevel level = new ServerLevel(server);
    ServerPlayer player = new ServerPlayer(level, "Alex");

    @BeforeAll static void load() { ModLoader.load(Dist.CLIENT, Path.of("target/test-run")); }


    void place(BlockPos p) { level.m_7731_(p, CHARGE_STATION_BLOCK.get().m_49966_(), 3); }
    boolean master(BlockPos p) { return level.m_8055_(p).m_61143_(IS_MASTER); }
    ChargeStationBlockEntity station() { return (ChargeStationBlockEntity) level.m_7702_(M); }
    /**
     * orElseThrow fails the test at once if the station exposes no item handler.
     */
    IItemHandler handler() { return station().getCapability(ForgeCapabilities.ITEM_HANDLER).resolve().orElseThrow(); }
    static ItemStack stack(RegistryObject<Item> item, int n) { return new ItemStack(item.get(), n); }

    /**
     * Clicks with the main hand and a null hit result, returning whatever the block's use method
     * decides.
     */
    InteractionResult click(BlockPos p) {
        BlockState s = level.m_8055_(p);
        return s.m_60734_().m_6227_(s, level, p, player, InteractionHand.MAIN_HAND, null);
    }

    void tick(int n) { for (int i = 0; i < n; i++) server.tick(); }

    @Test void cubeFlagsOnlyLowestCornerFromAnyLastMember() {
        // Each of the eight cells takes a turn as the last block placed, in a new level, so
        // completion is detected from any position.
        for (BlockPos last : CUBE) {
            level = new ServerLevel(server);
            player = new ServerPlayer(level, "Alex");
            CUBE.stream().filter(p -> !p.equals(last)).forEach(this::place);
            assertFalse(CUBE.stream().anyMatch(p -> !p.equals(last) && master(p)));
            place(last);
            for (BlockPos p : CUBE) assertEquals(p.equals(M), master(p), p.toString());
            // The top corner (1, 1, 1) is not the master, so clicking it fails and the action bar
            // says why.
            assertEquals(InteractionResult.FAIL, click(M.m_7918_(1, 1, 1)));
            assertEquals("Use the master block (bottom corner)", player.actionBar.getString());
        }
    }

    @Test void openMenuAndScreenThenShiftClick() {
        CUBE.forEach(this::place);
        player.setPos(0.5, 65, 3);
        // The player stands within reach at z 3, and clicking the master opens both the menu and
        // the client screen.
        assertEquals(InteractionResult.CONSUME, click(M));
        ChargeStationMenu menu = (ChargeStationMenu) player.containerMenu;
        assertSame(station(), menu.getBlockEntity());
        ChargeStationScreen screen = (ChargeStationScreen) Minecraft.m_91087_().screen;
        // 38 = the 2 station slots plus 36 player slots. Slots 2 to 28 match inventory 9 to 35,
        // and 29 to 37 match hotbar 0 to 8.
        assertEquals(38, screen.getMenu().f_38839_.size());
        assertSame(station(), screen.getMenu().getBlockEntity());
        assertTrue(menu.m_6875_(player));
        // The buffer points three blocks above M, where no station exists, so creating the menu
        // throws.
        FriendlyByteBuf noStation = new FriendlyByteBuf().m_130064_(M.m_7918_(0, 3, 0));
        assertThrows(IllegalStateException.class, () -> CHARGE_STATION_MENU.get().create(2, player.m_150109_(), noStation));

        Inventory inv = player.m_150109_();
        inv.m_6836_(9, stack(SANEKBIDIUM_INGOT, 1));
        inv.m_6836_(0, stack(UNCHARGED_BATTERY, 2));
        inv.m_6836_(10, stack(BATTERY, 1));
        // Menu slot 2 is inventory 9; its one ingot moves into station slot 0.
        assertEquals(1, menu.m_7648_(player, 2).m_41613_());
        assertEquals(1, handler().getStackInSlot(0).m_41613_());
        assertTrue(inv.m_8020_(9).m_41619_());
        // Slot 29 is hotbar 0, holding two uncharged batteries; one moves into station slot 1.
        menu.m_7648_(player, 29);
        assertEquals(1, handler().getStackInSlot(1).m_41613_());
        assertTrue(menu.m_7648_(player, 29).m_41619_()); // slot 1 full: nothing moves
        // Slot 3 is inventory 10; its battery moves to hotbar 1, the first free one, since hotbar
        // 0 still holds a battery.
        menu.m_7648_(player, 3);
        assertSame(BATTERY.get(), inv.m_8020_(1).m_41720_()); // inventory -> first free hotbar slot
        // Shift-clicking station slot 0 returns the ingot to inventory 8, the last free player
        // slot.
        menu.m_7648_(player, 0);
        assertTrue(handler().getStackInSlot(0).m_41619_());
        assertSame(SANEKBIDIUM_INGOT.get(), inv.m_8020_(8).m_41720_()); // back to the last free player slot

        CompoundTag tag = new CompoundTag();
        tag.m_128405_("charge_station.progress", 300);
        tag.m_128405_("charge_station.durability", 4);
        station().m_142466_(tag);
        GuiGraphics g = new GuiGraphics();
        // Taking the screen as 427 by 240, (427 − 176) / 2 = 125 and (240 − 166) / 2 = 37 place
        // the panel. The mouse then sits 4 pixels inside the slot at (116, 36), which holds the
        // uncharged battery.
        screen.m_88315_(g, (427 - 176) / 2 + 116 + 4, (240 - 166) / 2 + 36 + 4, 0);
        // Drawing with progress 300 and durability 4 gives three blits, the first the full
        // 176-wide panel.
        assertEquals(List.of(176, 12, 7), g.blits.stream().map(b -> b.width()).toList());
        assertSame(UNCHARGED_BATTERY.get(), g.tooltips.get(0).m_41720_());

        // z 9 is too far away and the menu is no longer valid; back at z 3, removing M invalidates
        // it as well.
        player.setPos(0.5, 65, 9);
        assertFalse(menu.m_6875_(player));
        player.setPos(0.5, 65, 3);
        level.m_7731_(M, Blocks.f_50016_.m_49966_(), 3);
        assertFalse(menu.m_6875_(player));
    }

    @Test void chargesFiltersSavesAndUsesUpIngot() {
        CUBE.forEach(this::place);
        IItemHandler h = handler();
        ItemStack battery = stack(UNCHARGED_BATTERY, 1);
        // Slot 0 refuses a battery and hands back the very same stack.
        assertSame(battery, h.insertItem(0, battery, false));
        // Slot 1 refuses the ingot and returns its count of 1.
        assertEquals(1, h.insertItem(1, stack(SANEKBIDIUM_INGOT, 1), false).m_41613_());
        assertTrue(h.insertItem(0, stack(SANEKBIDIUM_INGOT, 2), false).m_41619_()); // ingots stack
        assertTrue(h.insertItem(1, battery, false).m_41619_());
        ChargeStationMenu menu = (ChargeStationMenu) station().m_7208_(1, player.m_150109_(), player);
        // The menu's slots keep the same filters as the handler.
        assertFalse(menu.f_38839_.get(0).m_5857_(battery));
        assertFalse(menu.f_38839_.get(1).m_5857_(stack(SANEKBIDIUM_INGOT, 1)));

        // A battery charged for 100 ticks and then taken out leaves progress at 0, so removal
        // resets it.
        tick(100);
        h.extractItem(1, 1, false);
        tick(1);
        assertEquals(0, station().getProgress());
        // Every charge takes 600 ticks: progress reads 599 one tick before the charged battery
        // appears. Durability then reads 7, 6, … 1 after charges 1 to 7 and 8 after the eighth.
        for (int charge = 1; charge <= 8; charge++) {
            h.insertItem(1, stack(UNCHARGED_BATTERY, 1), false);
            tick(599);
            assertEquals(599, station().getProgress());
            tick(1);
            assertSame(BATTERY.get(), h.extractItem(1, 1, false).m_41720_());
            assertEquals(charge == 8 ? 8 : 8 - charge, station().getIngotDurability());
            // After three charges durability is 8 − 3 = 5. Saving at progress 250 and loading into
            // a copy gives 250 and 5, and the copy saves an equal tag.
            if (charge == 3) {
                h.insertItem(1, stack(UNCHARGED_BATTERY, 1), false);
                tick(250);
                CompoundTag saved = station().m_187482_();
                ChargeStationBlockEntity copy = new ChargeStationBlockEntity(M, level.m_8055_(M));
                copy.m_142466_(saved);
                assertEquals(List.of(250, 5), List.of(copy.getProgress(), copy.getIngotDurability()));
                assertEquals(saved, copy.m_187482_());
                // Removing the half-charged battery resets progress, so the next pass starts
                // clean.
                h.extractItem(1, 1, false);
                tick(1);
            }
        }
        // Slot 0 held 2 ingots; 1 is left after the eight charges.
        assertEquals(1, h.getStackInSlot(0).m_41613_()); // one ingot used up
    }

    @Test void brokenCubeDropsItemsAndNoLongerOpens() {
        CUBE.forEach(this::place);
        handler().insertItem(0, stack(SANEKBIDIUM_INGOT, 1), false);
        // Breaking the master drops the single stored ingot and leaves no master in the cube.
        level.m_7731_(M, Blocks.f_50016_.m_49966_(), 3);
        List<ItemStack> drops = new ArrayList<>();
        level.m_142646_().m_142273_().forEach(e -> drops.add(((ItemEntity) e).getItem()));
        assertEquals(1, drops.size());
        assertSame(SANEKBIDIUM_INGOT.get(), drops.get(0).m_41720_());
        assertFalse(CUBE.stream().anyMatch(p -> level.m_8055_(p).m_60713_(CHARGE_STATION_BLOCK.get()) && master(p)));
        assertEquals(InteractionResult.FAIL, click(M.m_7918_(1, 0, 0)));

        BlockPos lone = new BlockPos(10, 64, 10);
        // A lone block forced to be the master has no cube around it. The click is consumed with a
        // message, and no menu opens.
        level.m_7731_(lone, CHARGE_STATION_BLOCK.get().m_49966_().m_61124_(IS_MASTER, true), 3);
        player.containerMenu = null;
        assertEquals(InteractionResult.CONSUME, click(lone));
        assertEquals("Incomplete Charge Station", player.actionBar.getString());
        assertNull(player.containerMenu);
    }
}
