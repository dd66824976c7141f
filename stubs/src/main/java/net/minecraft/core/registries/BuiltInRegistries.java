// Stand-in for Minecraft 1.20.1, not the game: the item registry.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public class BuiltInRegistries {
    public static final Registry<Item> f_257033_ = new Registry<>();

    static {
        Items.bootstrap(); // the vanilla items register themselves as Items loads
    }
}
