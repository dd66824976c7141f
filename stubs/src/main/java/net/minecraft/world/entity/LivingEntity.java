// Stand-in for Minecraft 1.20.1, not the game: a living entity.
package net.minecraft.world.entity;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    protected LivingEntity(EntityType<?> type, Level level) { super(type, level); }

    /**
     * Always the empty stack here; the game gives the item in the main hand.
     */
    public ItemStack m_21205_() { return ItemStack.f_41583_; }
}
