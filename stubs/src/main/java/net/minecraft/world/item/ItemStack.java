// Stand-in for Minecraft 1.20.1, not the game: a count of one item.
package net.minecraft.world.item;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(null, 0);

    private final Item item;
    private int count;

    public ItemStack(ItemLike item) { this(item, 1); }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
    }

    /**
     * An empty stack still returns its item, or null; the game returns air instead.
     */
    public Item getItem() { return item; }
    public int getCount() { return m_41619_() ? 0 : count; }
    public boolean m_150930_(Item other) { return !m_41619_() && item == other; }
    public boolean m_204117_(TagKey<Item> tag) { return !m_41619_() && tag.values().contains(item); }
    public boolean m_41619_() { return item == null || count <= 0; }
    public boolean m_41614_() { return !m_41619_() && item.m_41473_() != null; }
    public void m_41774_(int n) { count -= n; }
    public ItemStack m_41777_() { return new ItemStack(item, count); }
    public String toString() { return count + " " + item; }
}
