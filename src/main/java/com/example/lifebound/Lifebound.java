/*
 * Registers the mod's item list on the mod event bus when the loader builds the lifebound mod.
 */
package com.example.lifebound;

import com.example.lifebound.item.ModItems;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("lifebound")
public class Lifebound {

    public Lifebound() {
        // the handlers register themselves through @Mod.EventBusSubscriber
        ModItems.ITEMS.register(FMLJavaModLoadingContext.get().getModEventBus());
    }
}
