/*
 * Keeps villagers that carry V_Home tags near that home: at night it halts them, and by day it
 * calls m_21446_ with radius 16 and paths them back when they stray. The pregnancy handler writes
 * these tags on the mother and copies them to babies, so the literal keys here must stay equal to
 * its TAG_V_HOME_* constants.
 */
package com.example;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.npc.Villager;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "lifebound", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class VillagerHomeBehaviorHandler {

    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        if (!(event.getEntity() instanceof Villager villager)) return;
        if (!(villager.m_9236_() instanceof ServerLevel level)) return;

        CompoundTag tag = villager.getPersistentData();
        if (!tag.m_128441_("V_HomeX")) return;

        // throttle
        if (villager.f_19797_ % 20 != 0) return;

        BlockPos home = new BlockPos(
                tag.m_128451_("V_HomeX"),
                tag.m_128451_("V_HomeY"),
                tag.m_128451_("V_HomeZ")
        );

        // dayTime runs 0 to 23999; 12000 falls in the night window below, while 23600 and 500 go
        // on to the day branch.
        long dayTime = level.m_46468_() % 24000L;

        // Night: stay put
        if (dayTime >= 11000L && dayTime <= 23500L) {
            villager.m_147271_();
            villager.m_21573_().m_26573_();
            return;
        }

        villager.m_21446_(home, 16);

        // If far away, path home
        double dist2 = villager.m_20275_(home.m_123341_() + 0.5, home.m_123342_(), home.m_123343_() + 0.5);
        // 18 * 18 = 324, so a dist2 of 400 starts pathing at speed 1.1 toward the centre of the
        // home block.
        if (dist2 > 18.0 * 18.0) {
            villager.m_21573_().m_26519_(home.m_123341_() + 0.5, home.m_123342_(), home.m_123343_() + 0.5, 1.1);
        }
    }
}
