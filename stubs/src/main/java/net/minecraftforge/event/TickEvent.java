// Stand-in for Forge's TickEvent: posted at the start and at the end of a tick.
package net.minecraftforge.event;

import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.Event;

public class TickEvent extends Event {
    public enum Phase { START, END }

    public final Phase phase;

    protected TickEvent(Phase phase) {
        this.phase = phase;
    }

    /** Posted twice for each level on every server tick, around the level's own tick. */
    public static class LevelTickEvent extends TickEvent {
        public final Level level;

        public LevelTickEvent(Level level, Phase phase) {
            super(phase);
            this.level = level;
        }
    }
}
