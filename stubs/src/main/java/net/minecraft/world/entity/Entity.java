// Stand-in for Minecraft 1.20.1, not the game: an entity with a place, an id, a name and Forge's saved data.
package net.minecraft.world.entity;

import java.util.Random;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class Entity {
    private final EntityType<?> type;
    private final Level level;
    private final UUID uuid = UUID.randomUUID();
    private final CompoundTag persistentData = new CompoundTag();
    protected String name;
    private double x, y, z;
    private float yRot, xRot;
    public int f_19797_;
    public boolean crouching;
    public RandomSource random = new Random()::nextFloat;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.name = type == null ? "" : type.name;
    }

    public Level m_9236_() { return level; }
    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public Component m_7755_() { return Component.m_237113_(name); }
    public float m_20270_(Entity e) { return (float) Math.sqrt(m_20280_(e)); }
    public double m_20280_(Entity e) { return m_20275_(e.x, e.y, e.z); }
    public double m_20275_(double x, double y, double z) {
        return (this.x - x) * (this.x - x) + (this.y - y) * (this.y - y) + (this.z - z) * (this.z - z);
    }
    public UUID m_20148_() { return uuid; }
    /**
     * Every entity gets the same 0.6 by 1.8 box here; the game sizes it from the entity type, so a
     * villager's box is taller.
     */
    public AABB m_20191_() { return new AABB(x - 0.3, y, z - 0.3, x + 0.3, y + 1.8, z + 0.3); }
    public BlockPos m_20183_() { return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
    public EntityType<?> m_6095_() { return type; }
    public float m_146908_() { return yRot; }
    public float m_146909_() { return xRot; }
    public boolean m_6047_() { return crouching; }
    public RandomSource m_217043_() { return random; }
    public CompoundTag getPersistentData() { return persistentData; }

    /**
     * Sets only these five fields; the game's moveTo also resets the previous position and the
     * box.
     */
    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yRot = yRot;
        this.xRot = xRot;
    }
}
