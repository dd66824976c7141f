/*
 * Gives each subclass the mod loaded once per test class, and each test method a new server, level
 * and player. Its helpers write the NBT keys the mod reads, fill the selected slot, click as a
 * sneaking player, post on the Forge bus, run server ticks and read back messages, particle
 * records and food.
 */
package com.example;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.ModLoader;
import org.junit.jupiter.api.BeforeAll;

// A server with one level and a player at (0, 64, 0), with the mod loaded as the host loads it
abstract class Scene {
    /**
     * Order matters: the level registers itself with this server as it is built, and the player
     * can only be placed once the level exists.
     */
    final MinecraftServer server = new MinecraftServer();
    final ServerLevel level = new ServerLevel(server);
    final ServerPlayer player = place(new ServerPlayer(level, "Alex"), 0);
    final Item heartthrob = BuiltInRegistries.f_257033_.get("lifebound:heartthrob");
    final Item extract = BuiltInRegistries.f_257033_.get("lifebound:bonding_extract");

    @BeforeAll
    static void loadMod() throws Exception {
        ModLoader.loadMods();
    }

    <T extends Entity> T place(T entity, double x) {
        // Sets (x, 64, 0) with zero rotation and adds the entity to the level, so everything
        // stands on the x axis and x is its distance from the player.
        entity.m_7678_(x, 64, 0, 0, 0);
        level.m_7967_(entity);
        return entity;
    }

    Villager villager(double x) {
        return place(new Villager(EntityType.VILLAGER, level), x);
    }

    Villager partner(double x, int care) {
        // Writes the three keys that make a partner of this player directly, without the bonding
        // click.
        Villager v = villager(x);
        tag(v).m_128359_("HouseholdRole", "partner");
        tag(v).m_128362_("HouseholdGuardian", player.m_20148_());
        tag(v).m_128405_("CarePoints", care);
        return v;
    }

    static CompoundTag tag(Entity e) {
        return e.getPersistentData();
    }

    static void home(Entity e, int x, UUID guardian) {
        // No V_HomeZ is written, so the home's z reads as 0; a null guardian keeps any
        // HouseholdGuardian already there.
        tag(e).m_128405_("V_HomeX", x);
        tag(e).m_128405_("V_HomeY", 64);
        if (guardian != null) tag(e).m_128362_("HouseholdGuardian", guardian);
    }

    void hold(Item item, int count) {
        // Replaces the selected slot outright; a count of 0 gives an empty stack.
        player.m_150109_().items.set(player.m_150109_().selected, new ItemStack(item, count));
    }

    int count(Item item) {
        return player.m_150109_().items.stream().filter(s -> s.m_150930_(item)).mapToInt(ItemStack::getCount).sum();
    }

    static boolean post(Event event) {
        return MinecraftForge.EVENT_BUS.post(event);
    }

    boolean sneakClick(Entity target) {
        // Crouching stays on afterwards, and only the main hand's cancellation is returned.
        player.crouching = true;
        boolean cancelled = post(new PlayerInteractEvent.EntityInteract(player, InteractionHand.MAIN_HAND, target));
        post(new PlayerInteractEvent.EntityInteract(player, InteractionHand.OFF_HAND, target)); // the game tries both
        return cancelled;
    }

    void tick(int n) {
        for (int i = 0; i < n; i++) server.tick();
    }

    String lastMessage() {
        return player.messages.isEmpty() ? "" : player.messages.get(player.messages.size() - 1).text().getString();
    }

    long sent(SimpleParticleType type) {
        // Counts send calls, not particles: one call with count 5 counts once.
        return level.particles.stream().filter(p -> p.type() == type).count();
    }

    // Nutrition of each food item the player holds
    List<Integer> foods() {
        // Each unit of a stack gets its own entry, so three bread give three nutrition values.
        return player.m_150109_().items.stream().filter(ItemStack::m_41614_)
                .flatMap(s -> Collections.nCopies(s.getCount(), s.getItem().m_41473_().m_38744_()).stream()).toList();
    }
}
