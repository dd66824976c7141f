// Stand-in for Minecraft 1.20.1, not the game: a player's 36 slots.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final List<ItemStack> items = new ArrayList<>(Collections.nCopies(36, ItemStack.f_41583_));
    public int selected;

    // Tops up stacks of the same item, then fills empty slots, the selected slot first each time;
    // false when not all of it found room
    public boolean m_36054_(ItemStack stack) {
        for (int pass = 0; pass < 2; pass++) {
            for (int i = -1; i < items.size() && !stack.m_41619_(); i++) {
                int slot = i < 0 ? selected : i;
                ItemStack there = items.get(slot);
                // Here the same item is enough to top up a stack; the game also needs matching
                // tags.
                if (pass == 0 ? !there.m_150930_(stack.getItem()) : !there.m_41619_()) continue;
                int have = there.getCount();
                int moved = Math.min(stack.getCount(), stack.getItem().maxStackSize - have);
                if (moved <= 0) continue;
                items.set(slot, new ItemStack(stack.getItem(), have + moved));
                stack.m_41774_(moved);
            }
        }
        return stack.m_41619_();
    }
}
