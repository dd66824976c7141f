// Stand-in for Minecraft 1.20.1, not the game: a player; the messages it is shown are recorded.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    public enum BedSleepingProblem { NOT_SAFE }
    public record Message(Component text, boolean actionBar) {}

    public final List<Message> messages = new ArrayList<>();
    private final Inventory inventory = new Inventory();
    private final Abilities abilities = new Abilities();

    protected Player(Level level, String name) {
        // Passes no entity type, unlike the game, where a player's type is EntityType.PLAYER.
        super(null, level);
        this.name = name;
    }

    public ItemStack m_21205_() { return inventory.items.get(inventory.selected); }
    public void m_5661_(Component text, boolean actionBar) { messages.add(new Message(text, actionBar)); }
    public Inventory m_150109_() { return inventory; }
    public Abilities m_150110_() { return abilities; }
}
