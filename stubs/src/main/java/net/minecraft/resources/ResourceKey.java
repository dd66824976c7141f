// Stand-in for Minecraft 1.20.1, not the game: the key of a registered thing.
package net.minecraft.resources;

public record ResourceKey<T>(String location) {
    public String toString() { return location; }
}
