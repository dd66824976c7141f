/*
 * Turns a sneaking right click on a villager with a bonding extract in the main hand into a timed
 * pregnancy through VillagerPregnancyHandler.startVillagerPregnancy, which also stores a home
 * position on the villager. The first successful bond also gives the villager a household role and
 * shows particles, and later bonds only show a message. The extract is used and the interaction
 * cancelled only after the pregnancy call, so a click that fails an earlier check goes ahead as
 * normal.
 */
package com.example;

import com.example.lifebound.item.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "lifebound", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class SimpleBondingHandler {

    @SubscribeEvent
    public static void onRightClickEntity(PlayerInteractEvent.EntityInteract event) {
        if (event.getLevel().m_5776_()) return;

        Player player = event.getEntity();

        // must crouch/sneak
        if (!player.m_6047_()) return;

        var stack = player.m_21205_();
        if (!stack.m_150930_(ModItems.bonding_extract.get())) return;

        if (!(event.getTarget() instanceof Villager villager)) return;
        // Off-hand events return here without cancelling, so only the main-hand event can start a
        // pregnancy.
        if (event.getHand() != InteractionHand.MAIN_HAND) return; // the held item is the main hand's

        // Home
        BlockPos home = player.m_20183_();
        // Home starts as player.m_20183_() and is replaced by m_8961_() only when that is
        // non-null; the chosen value ends up in the villager's V_Home tags.
        if (player instanceof ServerPlayer serverPlayer) {
            BlockPos spawn = serverPlayer.m_8961_();
            if (spawn != null) home = spawn;
        }

        // Start sim pregnancy (5 min)
        int durationTicks = 6 * 1000;
        boolean started = VillagerPregnancyHandler.startVillagerPregnancy(villager, player, durationTicks, home);

        // false covers both a villager outside a ServerLevel and one already pregnant; the event
        // is still cancelled, and no extract is used.
        if (!started) {
            player.m_5661_(Component.m_237113_("Already pregnant."), true);
            event.setCanceled(true);
            return;
        }

        // One-time role assignment: partner
        CompoundTag data = villager.getPersistentData();
        // The role is written only when absent, so a villager bonded again keeps its role and gets
        // the second message.
        if (!data.m_128441_("HouseholdRole")) {
            data.m_128359_("HouseholdRole", "partner");

            if (villager.m_9236_() instanceof ServerLevel s) {
                s.m_8767_(ParticleTypes.f_123750_,
                        villager.m_20185_(), villager.m_20186_() + 1.0, villager.m_20189_(),
                        10, 0.4, 0.4, 0.4, 0.02);
            }
            player.m_5661_(Component.m_237113_("A bond has formed."), true);
        } else {
            player.m_5661_(Component.m_237113_("Bond successful."), true);
        }

        // The extract is used up only when m_150110_().f_35937_ is false.
        if (!player.m_150110_().f_35937_) stack.m_41774_(1);
        event.setCanceled(true);
    }
}
