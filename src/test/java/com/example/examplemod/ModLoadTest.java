/*
 * Loads the mod into a test game directory and checks the mod's own registry entries and its
 * creative tab's id, title, icon and item order. It also checks a few stack and damage limits. For
 * the common config it checks that defaults are written, values reach Config's static fields, an
 * edited value is read back on reload, and an out-of-range value goes back to its default in both
 * the field and the file.
 */
package com.example.examplemod;

import static com.example.examplemod.ExampleMod.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;

class ModLoadTest {
    /**
     * Counts only entries keyed under MOD_ID, so entries from the game itself are not counted.
     */
    private static <V> long ours(IForgeRegistry<V> registry) {
        return registry.getValues().stream().filter(v -> registry.getKey(v).getNamespace().equals(MOD_ID)).count();
    }

    @Test
    void loadsRegistriesAndConfig() throws Exception {
        ModLoader loader = ModLoader.load(Dist.CLIENT, Path.of("target/test-run"));
        // 4 blocks, 8 items, 2 block entity types and 1 menu type.
        assertEquals(4, ours(ForgeRegistries.BLOCKS));
        assertEquals(8, ours(ForgeRegistries.ITEMS));
        assertEquals(2, ours(ForgeRegistries.BLOCK_ENTITY_TYPES));
        assertEquals(1, ours(ForgeRegistries.MENU_TYPES));

        CreativeModeTab tab = ForgeRegistries.CREATIVE_MODE_TABS.getValue(ResourceLocation.fromNamespaceAndPath(MOD_ID, "sanek_tab"));
        assertSame(SANEK_TAB.get(), tab);
        assertEquals("itemGroup.sanekmod", tab.getTitle().getString());
        assertSame(PORTABLE_CAT.get(), tab.getIconItem().m_41720_());
        // The tab's items must appear in exactly this order.
        assertEquals(List.of(SANEK_BLOCK_ITEM, ANGRY_SANEK_BLOCK_ITEM, PORTABLE_CAT, BATTERY, UNCHARGED_BATTERY, SANEKBIDIUM_INGOT,
                CHARGE_STATION_ITEM, ENERGY_GENERATOR_ITEM).stream().map(RegistryObject::get).toList(),
            tab.getDisplayItems().stream().map(ItemStack::m_41720_).toList());

        assertEquals(64, BATTERY.get().getMaxDamage());
        assertEquals(1, BATTERY.get().getMaxStackSize());
        assertEquals(16, UNCHARGED_BATTERY.get().getMaxStackSize());
        assertEquals(1, PORTABLE_CAT.get().getMaxStackSize());

        Path file = loader.getGameDir().resolve("config/sanekmod-common.toml");
        String text = Files.readString(file);
        assertTrue(text.contains("logDirtBlock = true") && text.contains("magicNumberIntroduction = \"The magic number is... \""), text);
        assertTrue(Config.logDirtBlock);
        assertEquals("The magic number is... ", Config.magicNumberIntroduction);

        // An edited value is read back; one out of range goes back to the default, in the file too
        Files.writeString(file, text.replaceAll("magicNumber = \\d+", "magicNumber = 7"));
        loader.reloadConfigs();
        assertEquals(7, Config.magicNumber);
        // -1 is below the declared minimum of 0, so reloading restores the default 42 and writes
        // it back into the file.
        Files.writeString(file, text.replaceAll("magicNumber = \\d+", "magicNumber = -1"));
        loader.reloadConfigs();
        assertEquals(42, Config.magicNumber);
        assertTrue(Files.readString(file).contains("magicNumber = 42"));
    }
}
