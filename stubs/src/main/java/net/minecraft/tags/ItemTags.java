// Stand-in for Minecraft 1.20.1, not the game: the item tags the mod reads.
package net.minecraft.tags;

import net.minecraft.world.item.Item;

public class ItemTags {
    public static final TagKey<Item> f_13149_ = new TagKey<>("minecraft:flowers");
    public static final TagKey<Item> f_13145_ = new TagKey<>("minecraft:small_flowers");
    public static final TagKey<Item> f_13148_ = new TagKey<>("minecraft:tall_flowers");
}
