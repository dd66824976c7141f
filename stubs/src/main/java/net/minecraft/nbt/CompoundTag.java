// Stand-in for Minecraft 1.20.1, not the game: named values, as saved with an entity.
package net.minecraft.nbt;

import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

public class CompoundTag {
    private final Map<String, Object> tags = new TreeMap<>();

    public boolean m_128471_(String key) { return m_128451_(key) != 0; }
    public void m_128379_(String key, boolean value) { tags.put(key, (byte) (value ? 1 : 0)); }
    public int m_128451_(String key) { return tags.get(key) instanceof Number n ? n.intValue() : 0; }
    public void m_128405_(String key, int value) { tags.put(key, value); }
    public long m_128454_(String key) { return tags.get(key) instanceof Number n ? n.longValue() : 0L; }
    public void m_128356_(String key, long value) { tags.put(key, value); }
    public String m_128461_(String key) { return tags.get(key) instanceof String s ? s : ""; }
    public void m_128359_(String key, String value) { tags.put(key, value); }
    public UUID m_128342_(String key) { return (UUID) tags.get(key); }
    public void m_128362_(String key, UUID value) { tags.put(key, value); }
    public boolean m_128403_(String key) { return tags.get(key) instanceof UUID; }
    public boolean m_128441_(String key) { return tags.containsKey(key); }
    /**
     * Prints Java's key=value map form, with numbers bare, unlike the game's SNBT text, which
     * writes a byte as 1b.
     */
    public String toString() { return tags.toString(); }
}
