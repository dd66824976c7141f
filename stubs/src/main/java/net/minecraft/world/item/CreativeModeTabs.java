// Stand-in for Minecraft 1.20.1, not the game: some creative tabs and what each shows.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTabs {
    /**
     * Tabs start empty, showing only what listeners add; the game's tabs also list vanilla items.
     */
    public static final Map<ResourceKey<CreativeModeTab>, List<ItemLike>> CONTENTS = new LinkedHashMap<>();
    public static final ResourceKey<CreativeModeTab> BUILDING_BLOCKS = tab("building_blocks");
    public static final ResourceKey<CreativeModeTab> FOOD_AND_DRINKS = tab("food_and_drinks");
    public static final ResourceKey<CreativeModeTab> f_256968_ = tab("ingredients");
    public static final ResourceKey<CreativeModeTab> SPAWN_EGGS = tab("spawn_eggs");

    private static ResourceKey<CreativeModeTab> tab(String name) {
        ResourceKey<CreativeModeTab> key = new ResourceKey<>("minecraft:" + name);
        CONTENTS.put(key, new ArrayList<>());
        return key;
    }
}
