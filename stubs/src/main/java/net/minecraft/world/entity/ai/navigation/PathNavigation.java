// Stand-in for Minecraft 1.20.1, not the game: records where a mob is sent and how fast; no path finding.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;

public class PathNavigation {
    public Entity target;
    public double[] point;
    public double speed;

    /**
     * Both move orders return true here; the game gives false when no path is found.
     */
    public boolean m_5624_(Entity entity, double speed) {
        m_26573_();
        target = entity;
        this.speed = speed;
        return true;
    }

    public boolean m_26519_(double x, double y, double z, double speed) {
        m_26573_();
        point = new double[] {x, y, z};
        this.speed = speed;
        return true;
    }

    public void m_26573_() {
        target = null;
        point = null;
        speed = 0;
    }
}
