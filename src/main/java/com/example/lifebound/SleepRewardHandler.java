/*
 * Gives a player who sleeps a 50% chance of one heartthrob item. The reward is rolled on the
 * server only, and only when the sleep event carries no result status and the level's m_46461_()
 * check is false.
 */
package com.example.lifebound;

import com.example.lifebound.item.ModItems;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.PlayerSleepInBedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class SleepRewardHandler {

    // 50%
    private static final float HEARTTHROB_CHANCE = 0.5F;

    @SubscribeEvent
    public static void onPlayerSleep(PlayerSleepInBedEvent event) {
        Player player = event.getEntity();

        // server side only
        if (player.m_9236_().m_5776_()) return;

        // no reward when the sleep is refused: by another handler, or by day
        if (event.getResultStatus() != null || player.m_9236_().m_46461_()) return;

        // Single 50% roll
        float roll = player.m_217043_().m_188501_();

        // A roll of 0.3 adds one heartthrob to the inventory; 0.7 adds nothing.
        if (roll < HEARTTHROB_CHANCE) {
            player.m_150109_().m_36054_(new ItemStack(ModItems.heartthrob.get()));
        }
    }
}
