/*
 * Adds one purple italic flavour line to the tooltip of the heartthrob item and of the bonding
 * extract item, checking each stack against both separately. Any other stack gets no extra line.
 */
package com.example;

import com.example.lifebound.item.ModItems;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "lifebound", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ItemTooltipHandler {

    @SubscribeEvent
    public static void onItemTooltip(ItemTooltipEvent event) {
        // Heartthrob flavor text
        if (event.getItemStack().m_150930_(ModItems.heartthrob.get())) {
            // Appended to the end of the tooltip list the event has already built.
            event.getToolTip().add(Component.m_237113_("Excited?")
                    .m_130944_(ChatFormatting.DARK_PURPLE, ChatFormatting.ITALIC));
        }

        // Bonding Extract flavor text
        if (event.getItemStack().m_150930_(ModItems.bonding_extract.get())) {
            event.getToolTip().add(Component.m_237113_("Offer your heart.")
                    .m_130944_(ChatFormatting.DARK_PURPLE, ChatFormatting.ITALIC));
        }
    }
}
