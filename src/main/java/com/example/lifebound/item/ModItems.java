/*
 * Registers the mod's two items through a deferred register under the lifebound namespace. On the
 * mod event bus it adds both items to the creative tab whose key is CreativeModeTabs.f_256968_.
 */
package com.example.lifebound.item;

import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(modid = "lifebound", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModItems {

    /**
     * The item suppliers below run only when this register is processed; SimpleBondingHandler and
     * SleepRewardHandler reach the items through get().
     */
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "lifebound");

    public static final RegistryObject<Item> heartthrob =
            ITEMS.register("heartthrob", () -> new Item(new Item.Properties()));

    //bonding extract
    public static final RegistryObject<Item> bonding_extract =
            ITEMS.register("bonding_extract", () -> new Item(new Item.Properties().m_41487_(16)));

    @SubscribeEvent
    public static void addItemsToCreativeTab(BuildCreativeModeTabContentsEvent event) {
        if (event.getTabKey() == CreativeModeTabs.f_256968_) {
            event.m_246326_(heartthrob.get());
            event.m_246326_(bonding_extract.get());

        }
    }
}
