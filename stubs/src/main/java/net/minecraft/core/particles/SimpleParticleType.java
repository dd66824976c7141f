// Stand-in for Minecraft 1.20.1, not the game: a particle type.
package net.minecraft.core.particles;

public record SimpleParticleType(String name) {
    public String toString() { return name; }
}
