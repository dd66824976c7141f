// Stand-in for Minecraft 1.20.1, not the game: an item lying in the level.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private final ItemStack stack;

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        // The entity type is null here; the game's item entity has the ITEM type.
        super(null, level);
        m_7678_(x, y, z, 0, 0);
        this.stack = stack;
    }

    public ItemStack getItem() { return stack; }
}
