// Stand-in for Minecraft's LevelEntityGetter: reads a level's entities.
package net.minecraft.world.level.entity;

@FunctionalInterface
public interface LevelEntityGetter<T> {
    Iterable<T> m_142273_();
}
