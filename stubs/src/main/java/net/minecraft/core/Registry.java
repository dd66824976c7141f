// Stand-in for Minecraft 1.20.1, not the game: a registry of named entries, in the order they came.
package net.minecraft.core;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class Registry<T> implements Iterable<T> {
    private final Map<String, T> entries = new LinkedHashMap<>();

    public <V extends T> V register(String name, V value) {
        entries.put(name, value);
        return value;
    }

    /**
     * An unknown name gives null; the game's item registry gives air.
     */
    public T get(String name) { return entries.get(name); }

    public String getKey(T value) {
        for (Map.Entry<String, T> e : entries.entrySet()) if (e.getValue() == value) return e.getKey();
        return null;
    }

    public Iterator<T> iterator() { return entries.values().iterator(); }
}
