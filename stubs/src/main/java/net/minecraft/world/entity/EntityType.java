// Stand-in for Minecraft 1.20.1, not the game: a kind of entity that can make new ones.
package net.minecraft.world.entity;

import java.util.function.BiFunction;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<Villager> VILLAGER = new EntityType<>("Villager", Villager::new);

    final String name;
    private final BiFunction<EntityType<T>, Level, T> factory;

    public EntityType(String name, BiFunction<EntityType<T>, Level, T> factory) {
        this.name = name;
        this.factory = factory;
    }

    public T m_20615_(Level level) { return factory.apply(this, level); }
}
