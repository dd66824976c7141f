// Stand-in for Minecraft 1.20.1, not the game: a level and the entities in it.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public abstract class Level {
    private final boolean clientSide;
    public final List<Entity> entities = new ArrayList<>();
    public long dayTime;
    public long gameTime;

    protected Level(boolean clientSide) { this.clientSide = clientSide; }

    public boolean m_5776_() { return clientSide; }
    public long m_46468_() { return dayTime; }
    public long m_46467_() { return gameTime; }
    public boolean m_7967_(Entity entity) {
        return !MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity)) && entities.add(entity);
    }

    // Day until the sky is dark enough to sleep (12542 to 23459 ticks into the day)
    public boolean m_46461_() {
        // Weather is ignored; in the game rain and thunder darken the sky, and fixed-time
        // dimensions never count as day.
        long t = dayTime % 24000;
        return t < 12542 || t > 23459;
    }

    public Player m_46003_(UUID id) {
        for (Entity e : entities) if (e instanceof Player p && p.m_20148_().equals(id)) return p;
        return null;
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        return entities.stream().filter(e -> type.isInstance(e) && e.m_20191_().intersects(box)).map(type::cast).toList();
    }
}
