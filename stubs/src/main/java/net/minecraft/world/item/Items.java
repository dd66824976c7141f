// Stand-in for Minecraft 1.20.1, not the game: a few vanilla items, with their real nutrition and flower tags.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.food.FoodProperties;

public class Items {
    public static final Item COOKIE = food("cookie", 2);
    public static final Item CARROT = food("carrot", 3);
    public static final Item APPLE = food("apple", 4);
    public static final Item BREAD = food("bread", 5);
    public static final Item f_42580_ = food("cooked_beef", 8);
    public static final Item STICK = register("stick", new Item.Properties());
    public static final Item DANDELION = flower("dandelion", ItemTags.f_13145_);
    public static final Item SUNFLOWER = flower("sunflower", ItemTags.f_13148_);

    public static void bootstrap() {}

    private static Item register(String name, Item.Properties properties) {
        return BuiltInRegistries.f_257033_.register("minecraft:" + name, new Item(properties));
    }

    /**
     * Foods get only a nutrition value; the game's foods also carry saturation and other
     * properties.
     */
    private static Item food(String name, int nutrition) {
        return register(name, new Item.Properties().food(new FoodProperties(nutrition)));
    }

    private static Item flower(String name, TagKey<Item> kind) {
        Item item = register(name, new Item.Properties());
        kind.values().add(item);
        ItemTags.f_13149_.values().add(item);
        return item;
    }
}
