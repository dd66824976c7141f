/*
 * Runs villager pregnancies. startVillagerPregnancy writes the state into the villager's
 * persistent data and adds its UUID to an in-memory set, and onJoinLevel refills that set from
 * saved data. Once every 20 server ticks, each level's lookup of the tracked UUIDs counts the
 * stored ticks down and spawns a baby at zero. The persistent tag holds the real state, while the
 * set only lists which UUIDs to look up, and an entry whose V_Pregnant flag is found cleared is
 * dropped.
 */
package com.example;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "lifebound", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class VillagerPregnancyHandler {

    public static final String TAG_V_PREGNANT = "V_Pregnant";
    /**
     * Remaining ticks; lowered by 20 on each processed run, so the 6000 passed in by the bonding
     * handler lasts 300 runs.
     */
    public static final String TAG_V_TICKS = "V_PregTicks";
    public static final String TAG_V_HOME_X = "V_HomeX";
    public static final String TAG_V_HOME_Y = "V_HomeY";
    public static final String TAG_V_HOME_Z = "V_HomeZ";

    // store the player who started the pregnancy
    public static final String TAG_GUARDIAN = "HouseholdGuardian";
    /**
     * Set only on babies created in spawnBabyVillager.
     */
    public static final String TAG_CHILD = "HouseholdChild";

    // Pregnancies tracked in memory, checked against every level
    private static final Set<UUID> PREG_VILLAGERS = ConcurrentHashMap.newKeySet();

    /**
     * Returns false without writing anything when the villager is not in a ServerLevel or is
     * already flagged, so a running pregnancy keeps its timer, home and guardian; true means every
     * tag below was written and the UUID is tracked.
     */
    public static boolean startVillagerPregnancy(Villager villager, Player initiator, int ticks, BlockPos home) {
        if (!(villager.m_9236_() instanceof ServerLevel level)) return false;

        CompoundTag tag = villager.getPersistentData();
        if (tag.m_128471_(TAG_V_PREGNANT)) return false;

        tag.m_128379_(TAG_V_PREGNANT, true);
        tag.m_128405_(TAG_V_TICKS, ticks);

        tag.m_128405_(TAG_V_HOME_X, home.m_123341_());
        tag.m_128405_(TAG_V_HOME_Y, home.m_123342_());
        tag.m_128405_(TAG_V_HOME_Z, home.m_123343_());

        tag.m_128362_(TAG_GUARDIAN, initiator.m_20148_());

        PREG_VILLAGERS.add(villager.m_20148_());

        level.m_8767_(ParticleTypes.f_123750_,
                villager.m_20185_(), villager.m_20186_() + 1.0, villager.m_20189_(),
                8, 0.45, 0.45, 0.45, 0.02);
        return true;
    }

    // A pregnancy saved with the villager is tracked again when it is loaded
    @SubscribeEvent
    public static void onJoinLevel(EntityJoinLevelEvent event) {
        if (event.getEntity() instanceof Villager v && v.getPersistentData().m_128471_(TAG_V_PREGNANT)) {
            PREG_VILLAGERS.add(v.m_20148_());
        }
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        MinecraftServer server = event.getServer();

        // Universal throttle (1 second)
        if (server.m_129921_() % 20 != 0) return;

        // Each level walks the whole set, and processLevel skips UUIDs it cannot find there, so a
        // pregnancy counts down only where its villager is found; one found in no level keeps its
        // ticks and stays in the set.
        for (ServerLevel level : server.m_129785_()) {
            processLevel(level);
        }
    }

    private static void processLevel(ServerLevel level) {
        if (PREG_VILLAGERS.isEmpty()) return;

        // Iterate over copy to avoid concurrent modification when pregnancies end
        UUID[] ids = PREG_VILLAGERS.toArray(new UUID[0]);

        for (UUID id : ids) {
            Entity e = level.m_8791_(id);
            if (!(e instanceof Villager villager)) continue;

            CompoundTag tag = villager.getPersistentData();
            if (!tag.m_128471_(TAG_V_PREGNANT)) {
                PREG_VILLAGERS.remove(id);
                continue;
            }

            // From 6000 the first run stores 5980; particles then appear at 5800, 5600 down to
            // 200, 29 times, and the run that reaches 0 spawns the baby instead.
            int left = tag.m_128451_(TAG_V_TICKS);
            left -= 20; // subtract 1 second worth
            tag.m_128405_(TAG_V_TICKS, left);

            // small bond drip
            if (left > 0 && left % 200 == 0) {
                level.m_8767_(ParticleTypes.f_123750_,
                        villager.m_20185_(), villager.m_20186_() + 1.0, villager.m_20189_(),
                        3, 0.25, 0.25, 0.25, 0.01);
            }

            // The flag is cleared after spawnBabyVillager even when that method returns without
            // spawning anything.
            if (left <= 0) {
                spawnBabyVillager(level, villager);
                tag.m_128379_(TAG_V_PREGNANT, false);
                tag.m_128405_(TAG_V_TICKS, 0);
                PREG_VILLAGERS.remove(id);
            }
        }
    }

    private static void spawnBabyVillager(ServerLevel level, Villager parent) {
        EntityType<?> type = parent.m_6095_();
        Entity created = type.m_20615_(level);
        // Returns with nothing spawned when the parent's type does not create a Villager.
        if (!(created instanceof Villager baby)) return;

        baby.m_146762_(-24000); // 20 minutes baby
        baby.m_7678_(parent.m_20185_() + 0.5, parent.m_20186_(), parent.m_20189_() + 0.5, parent.m_146908_(), parent.m_146909_());

        CompoundTag parentTag = parent.getPersistentData();
        CompoundTag babyTag = baby.getPersistentData();

        // Tags are written before m_7967_ adds the baby, so it joins with them; lacking V_Pregnant
        // it is not tracked by onJoinLevel, but its V_Home tags make VillagerHomeBehaviorHandler
        // apply to it.
        babyTag.m_128379_(TAG_CHILD, true);

        // inherit household cues
        if (parentTag.m_128403_(TAG_GUARDIAN)) babyTag.m_128362_(TAG_GUARDIAN, parentTag.m_128342_(TAG_GUARDIAN));
        // The guardian is copied only when present, but home coordinates are copied without a
        // check.
        babyTag.m_128405_(TAG_V_HOME_X, parentTag.m_128451_(TAG_V_HOME_X));
        babyTag.m_128405_(TAG_V_HOME_Y, parentTag.m_128451_(TAG_V_HOME_Y));
        babyTag.m_128405_(TAG_V_HOME_Z, parentTag.m_128451_(TAG_V_HOME_Z));

        level.m_7967_(baby);
        level.m_8767_(ParticleTypes.f_123750_,
                parent.m_20185_(), parent.m_20186_() + 1.0, parent.m_20189_(),
                12, 0.5, 0.5, 0.5, 0.02);
    }
}
