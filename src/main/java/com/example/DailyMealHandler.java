/*
 * Runs a periodic server-side pass over partner villagers near each player, applying care decay
 * for missed gifts and handing the guardian one meal per day whose quality depends on stored care.
 * onServerTick lets only every 100th tick through and calls processNearbyPartnerVillagers for each
 * player in each level. That method lazily builds a shuffled cache of food items grouped by
 * nutrition. For each partner it then adjusts CarePoints from LastGiftDay and, only for the player
 * stored as HouseholdGuardian, picks a meal by care tier and gives or drops it. LastMealDay limits
 * meals to one per in-game day, and the static caches and Random are shared by every level.
 */
package com.example;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "lifebound", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class DailyMealHandler {

    private static final String TAG_ROLE = "HouseholdRole";
    private static final String TAG_CARE = "CarePoints";
    private static final String TAG_LAST_MEAL_DAY = "LastMealDay";
    private static final String TAG_GUARDIAN = "HouseholdGuardian";

    // consumption / neglect tracking
    private static final String TAG_LAST_GIFT_DAY = "LastGiftDay";

    /**
     * Used both for the one-time shuffle of the caches and for every meal pick.
     */
    private static final Random RNG = new Random();

    // food cache
    private static boolean FOOD_CACHE_READY = false;
    /**
     * Filled once by ensureFoodCacheBuilt: FANCY holds nutrition 5 and up, NORMAL 3 to 4, BAD 1 to
     * 2; the lists are never cleared afterwards.
     */
    private static final ArrayList<Item> FANCY_FOODS = new ArrayList<>();
    private static final ArrayList<Item> NORMAL_FOODS = new ArrayList<>();
    private static final ArrayList<Item> BAD_FOODS = new ArrayList<>();

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        MinecraftServer server = event.getServer();
        if (server.m_129921_() % 100 != 0) return; // ~5 seconds

        for (ServerLevel level : server.m_129785_()) {
            for (ServerPlayer player : level.m_6907_()) {
                // A villager near two players is visited once per player in a pass, but the day
                // fields written below stop drift and meals from repeating for it.
                processNearbyPartnerVillagers(level, player);
            }
        }
    }

    private static void processNearbyPartnerVillagers(ServerLevel level, ServerPlayer player) {
        // Builds the caches on the first pass only; later calls return at once on the ready flag.
        ensureFoodCacheBuilt();

        AABB box = player.m_20191_().m_82400_(16.0);
        List<Villager> villagers = level.m_45976_(Villager.class, box);
        if (villagers.isEmpty()) return;

        long day = level.m_46468_() / 24000L;

        for (Villager v : villagers) {
            CompoundTag tag = v.getPersistentData();
            if (!"partner".equals(tag.m_128461_(TAG_ROLE))) continue;

            // consumption / neglect
            // Partners “use” care points if they haven't been gifted recently.
            // Grace: if received a gift today or yesterday, no drift.
            long lastGift = tag.m_128454_(TAG_LAST_GIFT_DAY);
            long daysSinceGift = day - lastGift;

            // Each pass that drifts rewrites LastGiftDay to day minus 1, so the next day reads 2
            // and costs 1 more point; a long gap is charged once, capped at 5, not once per
            // 5-second pass.
            if (daysSinceGift >= 2) {
                int care = tag.m_128451_(TAG_CARE);
                // Example: last gift on day 10, now day 14, gives daysSinceGift 4 and drift 3;
                // care 2 is then clamped to 0 rather than going negative.
                int drift = (int) Math.min(daysSinceGift - 1, 5); //drift scale: 1d=0, 2d=1, 3d=2, 4d=3, 5d=4, max 5
                if (care > 0) {
                    tag.m_128405_(TAG_CARE, Math.max(0, care - drift));
                }

                //prevent one stale lastGift from causing repeated cliff drops every 5 seconds
                //treat this as "already processed" for drift purposes
                tag.m_128356_(TAG_LAST_GIFT_DAY, day - 1);
            }

            // daily meal
            if (!tag.m_128403_(TAG_GUARDIAN) || !tag.m_128342_(TAG_GUARDIAN).equals(player.m_20148_())) continue; // guardian only
            long lastMeal = tag.m_128454_(TAG_LAST_MEAL_DAY);
            // LastMealDay is also written when no meal is given, so low care still uses up the
            // day's chance.
            if (lastMeal == day) continue;

            int care = tag.m_128451_(TAG_CARE);
            // Care is read after the drift above, so a drop in this pass can already lower the
            // meal tier.
            ItemStack meal = pickMealByCare(care);

            // An empty stack means care below 3 or an empty tier list; the villager only shows a
            // couple of particles and the day is marked as done.
            if (meal.m_41619_()) {
                level.m_8767_(ParticleTypes.f_123762_,
                        v.m_20185_(), v.m_20186_() + 1.0, v.m_20189_(),
                        2, 0.2, 0.2, 0.2, 0.0);

                tag.m_128356_(TAG_LAST_MEAL_DAY, day);
                continue;
            }

            giveToPlayerOrDrop(level, player, v, meal);

            // feedback
            level.m_8767_(ParticleTypes.f_123750_,
                    v.m_20185_(), v.m_20186_() + 1.0, v.m_20189_(),
                    4, 0.3, 0.3, 0.3, 0.02);
            level.m_8767_(ParticleTypes.f_123748_,
                    v.m_20185_(), v.m_20186_() + 1.0, v.m_20189_(),
                    6, 0.35, 0.35, 0.35, 0.02);

            // Marked after the meal is handed over, so the next pass on the same day skips this
            // villager.
            tag.m_128356_(TAG_LAST_MEAL_DAY, day);
        }
    }

    private static void ensureFoodCacheBuilt() {
        if (FOOD_CACHE_READY) return;

        // Walks every registered item once; items without food properties are skipped.
        for (Item item : BuiltInRegistries.f_257033_) {
            FoodProperties food = item.m_41473_();
            if (food == null) continue;

            int nutrition = food.m_38744_();
            if (nutrition <= 0) continue;

            // Example: nutrition 6 goes to FANCY, 4 to NORMAL, 2 to BAD; non-positive values were
            // skipped above, so each remaining food item lands in exactly one list.
            if (nutrition >= 5) {
                FANCY_FOODS.add(item);
            } else if (nutrition >= 3 && nutrition <= 4) {
                NORMAL_FOODS.add(item);
            } else if (nutrition >= 1 && nutrition <= 2) {
                BAD_FOODS.add(item);
            }
        }

        Collections.shuffle(FANCY_FOODS, RNG);
        Collections.shuffle(NORMAL_FOODS, RNG);
        Collections.shuffle(BAD_FOODS, RNG);

        FOOD_CACHE_READY = true;
    }

    private static ItemStack pickMealByCare(int care) {
        // Tiers: care 20 and up draws from FANCY, 10 to 19 from NORMAL, 3 to 9 from BAD, below 3
        // nothing; for example care 12 draws from NORMAL_FOODS.
        if (care >= 20) return pickRandomFrom(FANCY_FOODS);
        if (care >= 10) return pickRandomFrom(NORMAL_FOODS);
        if (care >= 3)  return pickRandomFrom(BAD_FOODS);
        return ItemStack.f_41583_; // low care = no meal (neglect)
    }

    private static ItemStack pickRandomFrom(ArrayList<Item> list) {
        // An empty tier yields the empty stack, which the caller handles the same way as low care.
        if (list.isEmpty()) return ItemStack.f_41583_;
        Item chosen = list.get(RNG.nextInt(list.size()));
        return new ItemStack(chosen);
    }

    private static void giveToPlayerOrDrop(ServerLevel level, ServerPlayer player, Villager villager, ItemStack stack) {
        // Tries the player's inventory with a copy; when that reports the stack was not added, a
        // fresh copy is spawned at the villager's head height so the meal is not lost.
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
