// Stand-in for Minecraft 1.20.1, not the game: a mob with an age; negative is a baby.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class AgeableMob extends Mob {
    public int age;

    protected AgeableMob(EntityType<? extends AgeableMob> type, Level level) { super(type, level); }

    /**
     * Only stores the age; the game also updates baby state when the sign changes.
     */
    public void m_146762_(int age) { this.age = age; }
}
