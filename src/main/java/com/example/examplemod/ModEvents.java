package com.example.examplemod;

import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Static subscribers on the Forge bus; ExampleMod registers this class there.
 */
public class ModEvents {

    // Main server tick: the level tick comes at START and END, so only END is used and each
    // handler runs once per tick, on server levels only.
    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        if (event.phase == TickEvent.Phase.END && event.level instanceof ServerLevel serverLevel) {
            ApocalypseManager.tick(serverLevel);
            AngrySanekBlock.onServerTick(serverLevel);
        }
    }
}
