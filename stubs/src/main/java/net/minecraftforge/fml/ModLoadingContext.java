// Stand-in for Forge's ModLoadingContext: the mod being loaded, which registers its configs here.
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
    static ModLoadingContext active;

    private final String modId;
    final List<ModConfig> configs = new ArrayList<>();

    protected ModLoadingContext(String modId) {
        this.modId = modId;
    }

    public static ModLoadingContext get() {
        // Null until ModLoader sets it; Forge keeps one context per thread.
        return active;
    }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        configs.add(new ModConfig(type, spec, modId));
    }
}
