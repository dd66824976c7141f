/*
 * Turns a sneaking player's main-hand right-click on a villager whose persistent data marks it as
 * a partner into a gift that raises its CarePoints. The single handler filters the event step by
 * step and grades the held item into a gain of 1, 2 or 3. It then writes the new total and the
 * current day number into the villager's persistent data, shows particles, uses up one item unless
 * a flag on the player's abilities is set, and cancels the interaction. The LastGiftDay value
 * written here is what DailyMealHandler reads to decide whether care drifts down.
 */
package com.example;

import com.example.lifebound.item.ModItems;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "lifebound", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class CareGiftHandler {

    private static final String TAG_LAST_GIFT_DAY = "LastGiftDay";
    private static final String TAG_ROLE = "HouseholdRole";
    private static final String TAG_CARE = "CarePoints";

    @SubscribeEvent
    public static void onRightClickVillager(PlayerInteractEvent.EntityInteract event) {
        if (event.getLevel().m_5776_()) return;
        if (!(event.getTarget() instanceof Villager villager)) return;
        if (event.getHand() != InteractionHand.MAIN_HAND) return; // the held item is the main hand's

        Player player = event.getEntity();
        if (!player.m_6047_()) return; // Shift+interact only

        ItemStack held = player.m_21205_();
        if (held.m_41619_()) return;

        // IMPORTANT: never treat Bonding Extract as a gift
        if (held.m_150930_(ModItems.bonding_extract.get())) return;

        CompoundTag tag = villager.getPersistentData();
        // Any stored role other than "partner" returns before cancelling, so those villagers keep
        // their normal right-click response.
        if (!"partner".equals(tag.m_128461_(TAG_ROLE))) return;

        boolean acceptedGift =
                held.m_41614_() ||
                        held.m_204117_(ItemTags.f_13149_) ||
                        held.m_204117_(ItemTags.f_13145_) ||
                        held.m_204117_(ItemTags.f_13148_) ||
                        held.m_150930_(ModItems.heartthrob.get());

        if (!acceptedGift) return;

        // Gain is set by overwriting in order: base 1, then 2 for any of the three tag matches,
        // then 3 for heartthrob; an item matching both a tag and heartthrob ends at 3 because that
        // check runs last.
        int gain = 1;
        if (held.m_204117_(ItemTags.f_13149_) || held.m_204117_(ItemTags.f_13145_) || held.m_204117_(ItemTags.f_13148_)) gain = 2;
        if (held.m_150930_(ModItems.heartthrob.get())) gain = 3;

        int care = tag.m_128451_(TAG_CARE);
        // No upper bound is applied here; for example care 9 plus a heartthrob stores 12.
        tag.m_128405_(TAG_CARE, care + gain);

        // record that they received care today (used to prevent “drift” for partners)
        long today = event.getLevel().m_46468_() / 24000L;
        // The day number is level time divided by 24000 ticks, so time 50000 gives day 2;
        // DailyMealHandler subtracts this from its own day number to measure neglect.
        tag.m_128356_(TAG_LAST_GIFT_DAY, today);

        if (villager.m_9236_() instanceof ServerLevel sl) {
            sl.m_8767_(ParticleTypes.f_123750_,
                    villager.m_20185_(), villager.m_20186_() + 1.0, villager.m_20189_(),
                    6, 0.35, 0.35, 0.35, 0.02);
        }

        if (!player.m_150110_().f_35937_) {
            held.m_41774_(1);
        }

        // Cancelling after the gift is applied keeps the villager's usual interaction, such as
        // trading, from also running on the same click.
        event.setCanceled(true);
        player.m_5661_(Component.m_237113_("Care +" + gain), true);
    }
}
