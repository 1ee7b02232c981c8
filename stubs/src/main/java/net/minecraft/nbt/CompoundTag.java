// Stand-in for Minecraft's CompoundTag: named tags with the typed puts and gets the mod calls.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public final class CompoundTag implements Tag {
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    public Tag m_128365_(String key, Tag tag) { return tags.put(key, tag); }
    public void m_128405_(String key, int value) { tags.put(key, IntTag.valueOf(value)); }
    /**
     * Stores an IntTag; Minecraft stores booleans as a ByteTag, and its getInt also reads other
     * numeric tags.
     */
    public void m_128379_(String key, boolean value) { m_128405_(key, value ? 1 : 0); }
    public void m_128359_(String key, String value) { tags.put(key, new StringTag(value)); }

    public Tag m_128423_(String key) { return tags.get(key); }
    public boolean m_128441_(String key) { return tags.containsKey(key); }
    public int m_128451_(String key) { return tags.get(key) instanceof IntTag t ? t.getAsInt() : 0; }
    public boolean m_128471_(String key) { return m_128451_(key) != 0; }
    public String m_128461_(String key) { return tags.get(key) instanceof StringTag t ? t.value() : ""; }
    public CompoundTag m_128469_(String key) { return tags.get(key) instanceof CompoundTag t ? t : new CompoundTag(); }

    @Override public boolean equals(Object o) { return o instanceof CompoundTag t && t.tags.equals(tags); }
    @Override public int hashCode() { return tags.hashCode(); }
    @Override public String toString() { return tags.toString(); }
}
