// Stand-in for Forge 47, not Forge: fills one creative tab.
package net.minecraftforge.event;

import java.util.List;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.eventbus.api.Event;

public class BuildCreativeModeTabContentsEvent extends Event {
    private final ResourceKey<CreativeModeTab> tabKey;
    private final List<ItemLike> shown;

    public BuildCreativeModeTabContentsEvent(ResourceKey<CreativeModeTab> tabKey, List<ItemLike> shown) {
        this.tabKey = tabKey;
        this.shown = shown;
    }

    public ResourceKey<CreativeModeTab> getTabKey() { return tabKey; }
    public void m_246326_(ItemLike item) { shown.add(item); }
}
