/*
 * When a player takes damage on the server, every partner villager within 16 blocks paths toward
 * them and shows particles, each villager limited by its own 80-tick cooldown kept in persistent
 * data. No guardian check is made, so any nearby partner-role villager responds, whoever it
 * belongs to.
 */
package com.example;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "lifebound", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ProtectivePartnerHandler {

    private static final String TAG_ROLE = "HouseholdRole";
    private static final String TAG_LAST_PROTECT_TICK = "LastProtectTick";

    @SubscribeEvent
    public static void onPlayerHurt(LivingHurtEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;

        if (!(player.m_9236_() instanceof ServerLevel level)) return;

        long now = level.m_46467_();
        List<Villager> nearby = level.m_45976_(
                Villager.class,
                player.m_20191_().m_82400_(16.0)
        );

        for (Villager v : nearby) {
            CompoundTag tag = v.getPersistentData();
            if (!"partner".equals(tag.m_128461_(TAG_ROLE))) continue;

            // cooldown to avoid spam
            long last = tag.m_128454_(TAG_LAST_PROTECT_TICK);
            // Example: last stamp 1000 and now 1050 gives 50, so this villager is skipped; at 1080
            // it reacts again and the stamp moves to 1080.
            if (now - last < 80L) continue; // 4 seconds
            // The stamp is written before moving, so the cooldown applies whether or not the path
            // succeeds.
            tag.m_128356_(TAG_LAST_PROTECT_TICK, now);

            // move to player
            v.m_21573_().m_5624_(player, 1.35);

            // small heart feedback
            level.m_8767_(ParticleTypes.f_123750_,
                    v.m_20185_(), v.m_20186_() + 1.0, v.m_20189_(),
                    4, 0.3, 0.3, 0.3, 0.02);

            level.m_8767_(ParticleTypes.f_123748_,
                    v.m_20185_(), v.m_20186_() + 1.0, v.m_20189_(),
                    3, 0.25, 0.25, 0.25, 0.01);
        }
    }
}
