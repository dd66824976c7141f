/*
 * Lets a player talk to their partner villager through chat and warns them when they wander away
 * from it. onServerChat matches two exact phrases, finds the nearest villager with role partner
 * that names the sender as guardian, and either gives a high-nutrition meal or makes the partner
 * path to the player, cancelling the chat message in both cases. onServerTick runs every 20 server
 * ticks and, for each player, resolves the partner through a UUID cached in the player's
 * persistent data, falling back to a 24-block search. It then sends at most one warning per outing
 * using the PartnerWarnedFar flag. isPartnerOf is the ownership check all lookups share.
 */
package com.example;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "lifebound", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class PartnerChatHandler {

    private static final String TAG_ROLE = "HouseholdRole";
    private static final String TAG_GUARDIAN = "HouseholdGuardian";

    // player persistent data keys
    private static final String P_TAG_WARNED = "PartnerWarnedFar";
    /**
     * Only a hint: it is rechecked with isPartnerOf before use and overwritten when a search finds
     * someone.
     */
    private static final String P_TAG_PARTNER = "PartnerUUID"; // cached partner for this player

    private static final Random RNG = new Random();

    // Full course cache (high-nutrition food)
    private static boolean COURSE_READY = false;
    /**
     * Foods with nutrition 8 to 12, filled once on the first "Supper time?" and kept apart from
     * DailyMealHandler's caches.
     */
    private static final ArrayList<Item> FULL_COURSE = new ArrayList<>();

    private static void ensureCourseCache() {
        if (COURSE_READY) return;

        for (Item item : BuiltInRegistries.f_257033_) {
            FoodProperties food = item.m_41473_();
            if (food == null) continue;

            int nutrition = food.m_38744_();
            // tune this range if needed
            if (nutrition >= 8 && nutrition <= 12) {
                FULL_COURSE.add(item);
            }
        }

        COURSE_READY = true;
    }

    @SubscribeEvent
    public static void onServerChat(ServerChatEvent event) {
        ServerPlayer sender = event.getPlayer();
        if (!(sender.m_9236_() instanceof ServerLevel level)) return;

        // Trimmed before comparing, so surrounding spaces still match, but any extra word or a
        // missing question mark does not.
        String raw = event.getMessage().getString().trim();

        // Accept exact phrases (case-insensitive)
        if (equalsIgnoreCase(raw, "Supper time?")) {
            Villager partner = findPartner(level, sender, 16.0);
            // With no partner within 16 blocks the handler returns without cancelling, so the
            // message reaches chat normally.
            if (partner == null) return;

            ensureCourseCache();
            // ensureCourseCache must run first, or the list is still empty and only the fallback
            // item is given.
            ItemStack meal = pickFullCourseMeal();

            giveToPlayerOrDrop(level, sender, partner, meal);

            level.m_8767_(ParticleTypes.f_123748_,
                    partner.m_20185_(), partner.m_20186_() + 1.0, partner.m_20189_(),
                    8, 0.35, 0.35, 0.35, 0.02);

            sender.m_5661_(
                    Component.m_237113_(partner.m_7755_().getString() + ": Coming right up."),
                    false
            );

            // Cancelled only after a matching phrase was handled, so only these commands are kept
            // out of public chat.
            event.setCanceled(true);
            return;
        }

        if (equalsIgnoreCase(raw, "Cuddles?")) {
            Villager partner = findPartner(level, sender, 16.0);
            if (partner == null) return;

            // “Cuddles” = partner walks over to the player
            partner.m_21573_().m_5624_(sender, 1.25);

            level.m_8767_(ParticleTypes.f_123750_,
                    partner.m_20185_(), partner.m_20186_() + 1.0, partner.m_20189_(),
                    10, 0.4, 0.4, 0.4, 0.02);

            sender.m_5661_(
                    Component.m_237113_(partner.m_7755_().getString() + ": ..."),
                    false
            );

            event.setCanceled(true);
        }
    }

    private static boolean equalsIgnoreCase(String a, String b) {
        return a.equalsIgnoreCase(b);
    }

    private static ItemStack pickFullCourseMeal() {
        // When no registered food has nutrition 8 to 12, a fixed fallback item is given so the
        // command always hands over something.
        if (FULL_COURSE.isEmpty()) return new ItemStack(Items.f_42580_);
        Item chosen = FULL_COURSE.get(RNG.nextInt(FULL_COURSE.size()));
        return new ItemStack(chosen);
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        MinecraftServer server = event.getServer();
        // Runs once every 20 server ticks, about once a second.
        if (server.m_129921_() % 20 != 0) return;

        for (ServerLevel level : server.m_129785_()) {
            for (ServerPlayer player : level.m_6907_()) {
                // use cached partner if available
                Villager partner = getRememberedPartnerOrFind(level, player);
                if (partner == null) continue;

                double dist = player.m_20270_(partner);
                CompoundTag pData = player.getPersistentData();
                boolean warned = pData.m_128471_(P_TAG_WARNED);

                // The warning fires once past 16 blocks and re-arms only within 12; for example
                // distance 17 warns, 14 does nothing, 11 clears the flag, so hovering near the
                // edge does not repeat it.
                if (dist > 16.0 && !warned) {
                    player.m_5661_(
                            Component.m_237113_(partner.m_7755_().getString() + ": Return home safe!"),
                            false
                    );
                    pData.m_128379_(P_TAG_WARNED, true);
                }

                if (dist <= 12.0 && warned) {
                    pData.m_128379_(P_TAG_WARNED, false);
                }
            }
        }
    }

    /**
     * The cached UUID is used only if it resolves in this level to a Villager that still passes
     * isPartnerOf; otherwise a 24-block search runs and a hit replaces the cache, while a miss
     * leaves the old UUID stored.
     */
    private static Villager getRememberedPartnerOrFind(ServerLevel level, ServerPlayer player) {
        CompoundTag pData = player.getPersistentData();

        if (pData.m_128403_(P_TAG_PARTNER)) {
            UUID id = pData.m_128342_(P_TAG_PARTNER);
            var entity = level.m_8791_(id);
            if (entity instanceof Villager v && isPartnerOf(v, player)) {
                return v;
            }
        }

        // fallback: search nearby
        Villager found = findPartner(level, player, 24.0);
        if (found != null) {
            pData.m_128362_(P_TAG_PARTNER, found.m_20148_());
        }
        return found;
    }

    /**
     * Returns null when no villager in the box passes isPartnerOf; on equal distances the first
     * one found is kept because the comparison is strict.
     */
    private static Villager findPartner(ServerLevel level, ServerPlayer player, double radius) {
        AABB box = player.m_20191_().m_82400_(radius);
        List<Villager> villagers = level.m_45976_(Villager.class, box);

        // choose nearest valid partner
        Villager best = null;
        double bestD = Double.MAX_VALUE;

        for (Villager v : villagers) {
            if (!isPartnerOf(v, player)) continue;
            double d = v.m_20280_(player);
            if (d < bestD) {
                bestD = d;
                best = v;
            }
        }
        return best;
    }

    /**
     * All three must hold: role "partner", a stored guardian UUID, and that UUID equal to this
     * player's.
     */
    private static boolean isPartnerOf(Villager v, ServerPlayer player) {
        CompoundTag tag = v.getPersistentData();
        if (!"partner".equals(tag.m_128461_(TAG_ROLE))) return false;
        if (!tag.m_128403_(TAG_GUARDIAN)) return false;
        return tag.m_128342_(TAG_GUARDIAN).equals(player.m_20148_());
    }

    private static void giveToPlayerOrDrop(ServerLevel level, ServerPlayer player, Villager villager, ItemStack stack) {
        // Same give-or-drop rule as in DailyMealHandler: a copy goes to the inventory, and a fresh
        // copy drops at the villager when it does not fit.
        boolean added = player.m_150109_().m_36054_(stack.m_41777_());
        if (!added) {
            ItemEntity drop =
                    new ItemEntity(
                            level,
                            villager.m_20185_(),
                            villager.m_20186_() + 1.0,
                            villager.m_20189_(),
                            stack.m_41777_()
                    );
            level.m_7967_(drop);
        }
    }
}
