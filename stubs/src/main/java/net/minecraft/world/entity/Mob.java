// Stand-in for Minecraft 1.20.1, not the game: a mob with a navigation and a home restriction; no AI.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;

public class Mob extends LivingEntity {
    private final PathNavigation navigation = new PathNavigation();
    public BlockPos restrictCenter;
    public int restrictRadius = -1;

    protected Mob(EntityType<? extends Mob> type, Level level) { super(type, level); }

    public PathNavigation m_21573_() { return navigation; }

    public void m_21446_(BlockPos center, int radius) {
        restrictCenter = center;
        restrictRadius = radius;
    }

    public void m_147271_() {
        restrictCenter = null;
        restrictRadius = -1;
    }
}
