/*
 * Steers villagers flagged HouseholdChild once every 20 of their own ticks. At night it makes a
 * single call on the villager and skips everything else. By day it restricts the child to a home
 * read from V_HomeX/Y/Z in its persistent data, follows the HouseholdGuardian player when that
 * UUID resolves to a player in the villager's level, and otherwise walks it back toward home when
 * it strays.
 */
package com.example;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "lifebound", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class HouseholdChildBehaviorHandler {

    @SubscribeEvent
    public static void onVillagerTick(LivingEvent.LivingTickEvent event) {
        if (!(event.getEntity() instanceof Villager villager)) return;
        if (!(villager.m_9236_() instanceof ServerLevel level)) return;

        CompoundTag tag = villager.getPersistentData();
        if (!tag.m_128471_("HouseholdChild")) return;

        // Run heavy stuff every 20 ticks (1s)
        if ((villager.f_19797_ % 20) != 0) return;

        long time = level.m_46468_() % 24000L;


        // Time of day 11000 to 23500 counts as night; for example level time 30000 becomes 6000
        // after the modulo, which is day.
        boolean night = time >= 11000 && time <= 23500;

        if (night) {
            // night: skip the daytime home / guardian handling
            villager.m_147271_();
            return;
        }

        // Only V_HomeX is checked; without it the child gets no home or guardian handling at all.
        if (!tag.m_128441_("V_HomeX")) return;

        BlockPos home = new BlockPos(
                tag.m_128451_("V_HomeX"),
                tag.m_128451_("V_HomeY"),
                tag.m_128451_("V_HomeZ")
        );

        // keep within home radius 14-ish
        villager.m_21446_(home, 14);

        // follow guardian if set, otherwise stay near home
        if (tag.m_128403_("HouseholdGuardian")) {
            UUID gid = tag.m_128342_("HouseholdGuardian");
            Player guardian = level.m_46003_(gid);

            if (guardian != null) {
                double dist = villager.m_20270_(guardian);

                // follow when a bit far, stop when close to avoid jitter
                if (dist <= 18.0 && dist > 3.0) {
                    villager.m_21573_().m_5624_(guardian, 1.0);
                } else if (dist <= 3.0) {
                    // close enough: stop to prevent oscillation
                    villager.m_21573_().m_26573_();

                    // This code only runs on multiples of 20 ticks, so hearts appear on every
                    // sixth run while the child stays close.
                    if ((villager.f_19797_ % 120) == 0) {
                        level.m_8767_(
                                ParticleTypes.f_123750_,
                                villager.m_20185_(), villager.m_20186_() + 1.0, villager.m_20189_(),
                                2, 0.2, 0.2, 0.2, 0.01
                        );
                    }
                }
                return;
            }
        }

        // fallback: if too far from home and no guardian, drift back
        double distHome = villager.m_20275_(home.m_123341_() + 0.5, home.m_123342_(), home.m_123343_() + 0.5);
        // The comparison is on squared distance, so 256 matches the 16-block comment; closer than
        // that the child is left alone.
        if (distHome > 256.0) { // 16 blocks
            villager.m_21573_().m_26519_(home.m_123341_() + 0.5, home.m_123342_(), home.m_123343_() + 0.5, 1.0);
        }
    }
}
