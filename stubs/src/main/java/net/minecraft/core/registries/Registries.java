// Stand-in for Minecraft's Registries: the keys of registries that the mod reaches by key.
package net.minecraft.core.registries;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

public final class Registries {
    /** The creative tabs. */
    public static final ResourceKey<IForgeRegistry<CreativeModeTab>> f_279569_ = ForgeRegistries.CREATIVE_MODE_TABS.getRegistryKey();
}
