// Stand-in for Minecraft's DimensionDataStorage: one SavedData per name, loaded from the saved world or created.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
    private final CompoundTag savedWorld;
    private final Map<String, SavedData> cache = new HashMap<>();

    /** The saved world is a tag that outlives the level, standing in for the save folder. */
    public DimensionDataStorage(CompoundTag savedWorld) { this.savedWorld = savedWorld; }

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String name) {
        return (T) cache.computeIfAbsent(name, key -> savedWorld.m_128441_(key) ? load.apply(savedWorld.m_128469_(key)) : create.get());
    }

    /** Writes every dirty SavedData into the saved world. */
    public void save() {
        cache.forEach((name, data) -> {
            if (data.isDirty()) {
                savedWorld.m_128365_(name, data.m_7176_(new CompoundTag()));
                data.setDirty(false);
            }
        });
    }
}
