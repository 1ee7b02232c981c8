// Stand-in for Minecraft's client start: loads the mod on the client, adds one player to a server's level and runs 100 ticks.
package net.minecraft.client.main;

import java.nio.file.Path;

import com.mojang.logging.LogUtils;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

public class Main {
    public static void main(String[] args) {
        // Run in Maven's JVM (exec:java), slf4j-simple would take the level that Maven's -q sets: error.
        System.setProperty("org.slf4j.simpleLogger.defaultLogLevel", "info");
        MinecraftServer server = ModLoader.load(Dist.CLIENT, Path.of("run")).startServer();
        ServerLevel level = server.getLevels().get(0);
        level.addFreshEntity(new ServerPlayer(level, "Dev"));
        for (int tick = 0; tick < 100; tick++) {
            server.tick();
        }
        LogUtils.getLogger().info("Ended after 100 ticks (game time {})", level.m_46467_());
    }
}
