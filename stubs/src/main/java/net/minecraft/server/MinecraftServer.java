// Stand-in for Minecraft's MinecraftServer: runs queued tasks, then ticks its levels with Forge's level tick events.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class MinecraftServer implements Executor {
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final List<ServerLevel> levels = new ArrayList<>();

    @Override
    public void execute(Runnable task) { tasks.add(task); }

    public List<ServerLevel> getLevels() { return levels; }
    public void addLevel(ServerLevel level) { levels.add(level); }

    /**
     * Posts no ServerTickEvent; Forge's Minecraft server posts one at the start and end of each
     * tick.
     */
    public void tick() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
        for (ServerLevel level : List.copyOf(levels)) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(level, TickEvent.Phase.START));
            level.tick();
            MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(level, TickEvent.Phase.END));
        }
    }
}
