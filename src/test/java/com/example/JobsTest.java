package com.example;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.event.entity.player.PlayerSleepInBedEvent;
import org.junit.jupiter.api.Test;

// One test a job of the mod, driven through the host's events and ticks
class JobsTest extends Scene {

    /**
     * f_256968_ must list heartthrob and then extract, in that order, and every other tab must
     * list nothing.
     */
    @Test
    void itemsAreRegisteredInTheIngredientsTabOnly() {
        assertEquals(64, heartthrob.maxStackSize);
        assertEquals(16, extract.maxStackSize);
        CreativeModeTabs.CONTENTS.forEach((tab, shown) ->
                assertEquals(tab == CreativeModeTabs.f_256968_ ? List.of(heartthrob, extract) : List.of(), shown));
    }

    @Test
    void tooltipsNameTheModItems() {
        assertEquals("Excited?", tooltip(heartthrob));
        assertEquals("Offer your heart.", tooltip(extract));
        assertEquals("", tooltip(Items.BREAD));
    }

    /**
     * Posts a tooltip event for a one-item stack and joins the text of the added lines. The test
     * fails if a line lacks exactly dark purple followed by italic. An item the mod leaves alone,
     * such as bread, gives the empty string.
     */
    private static String tooltip(Item item) {
        ItemTooltipEvent event = new ItemTooltipEvent(new ItemStack(item));
        post(event);
        String text = "";
        for (Component line : event.getToolTip()) {
            assertEquals(List.of(ChatFormatting.DARK_PURPLE, ChatFormatting.ITALIC), ((MutableComponent) line).styles);
            text += line.getString();
        }
        return text;
    }

    @Test
    void sleepGivesAHeartthrobOnHalfTheRolls() {
        // Three tries must give nothing: the first by day, the second with a NOT_SAFE result at
        // dayTime 13000, the third with a roll of 0.5. A roll of 0.49 at the same hour then gives
        // exactly one heartthrob.
        player.random = () -> 0.49f;
        post(new PlayerSleepInBedEvent(player)); // the bed refuses by day
        level.dayTime = 13000;
        PlayerSleepInBedEvent refused = new PlayerSleepInBedEvent(player);
        refused.setResult(Player.BedSleepingProblem.NOT_SAFE);
        post(refused);
        player.random = () -> 0.5f;
        post(new PlayerSleepInBedEvent(player));
        assertEquals(0, count(heartthrob));
        player.random = () -> 0.49f;
        post(new PlayerSleepInBedEvent(player));
        assertEquals(1, count(heartthrob));
    }

    /**
     * The respawn position (5, 70, 6) becomes V_HomeX, Y and Z. One of the two extracts is used
     * up, and the very first message goes to the action bar.
     */
    @Test
    void bondingMakesAPregnantPartner() {
        Villager v = villager(2);
        player.respawnPosition = new BlockPos(5, 70, 6);
        hold(extract, 2);
        assertTrue(sneakClick(v));
        assertEquals("partner", tag(v).m_128461_("HouseholdRole"));
        assertTrue(tag(v).m_128471_("V_Pregnant"));
        assertEquals(6000, tag(v).m_128451_("V_PregTicks"));
        assertEquals(List.of(5, 70, 6), List.of(tag(v).m_128451_("V_HomeX"), tag(v).m_128451_("V_HomeY"), tag(v).m_128451_("V_HomeZ")));
        assertEquals(player.m_20148_(), tag(v).m_128342_("HouseholdGuardian"));
        assertEquals("A bond has formed.", lastMessage());
        assertTrue(player.messages.get(0).actionBar());
        assertEquals(1, count(extract));
        assertTrue(sent(ParticleTypes.f_123750_) > 0);
    }

    @Test
    void babyIsBornWhenThePregnancyRunsOut() {
        Villager mother = villager(2);
        hold(extract, 1);
        sneakClick(mother);
        // 5980 ticks leave only the player and the mother; twenty more reach 6000 and add the baby
        // as the third entity.
        tick(5980);
        assertEquals(2, level.entities.size());
        tick(20);
        Villager baby = (Villager) level.entities.get(2);
        assertEquals(-24000, baby.age);
        // The mother stands at x 2, so the baby goes to her block (2, 64, 0), centred in x and z.
        assertEquals(List.of(2.5, 64.0, 0.5), List.of(baby.m_20185_(), baby.m_20186_(), baby.m_20189_()));
        assertTrue(tag(baby).m_128471_("HouseholdChild"));
        assertEquals(player.m_20148_(), tag(baby).m_128342_("HouseholdGuardian"));
        assertEquals(tag(mother).m_128451_("V_HomeX"), tag(baby).m_128451_("V_HomeX"));
        assertFalse(tag(mother).m_128471_("V_Pregnant"));
        assertEquals(0, tag(mother).m_128451_("V_PregTicks"));
        Villager loaded = new Villager(EntityType.VILLAGER, level); // saved pregnant, loaded again
        tag(loaded).m_128379_("V_Pregnant", true);
        tag(loaded).m_128405_("V_PregTicks", 20);
        // Placed at x 9 with 20 ticks left, this villager gives birth after tick(20) without any
        // bond. That makes five entities: the player, the mother, her baby, this villager and its
        // baby.
        place(loaded, 9);
        tick(20);
        assertEquals(5, level.entities.size());
    }

    @Test
    void aFoodGiftGivesOneCarePoint() {
        Villager v = partner(2, 4);
        // 3 * 24000 + 500 = 72500 falls on day 3, which becomes LastGiftDay; one of two loaves
        // takes care from 4 to 5.
        level.dayTime = 3 * 24000 + 500;
        hold(Items.BREAD, 2);
        assertTrue(sneakClick(v));
        assertEquals(5, tag(v).m_128451_("CarePoints"));
        assertEquals(3, tag(v).m_128454_("LastGiftDay"));
        assertEquals(1, count(Items.BREAD));
        assertEquals("Care +1", lastMessage());
        assertTrue(player.messages.get(0).actionBar());
        assertEquals(1, sent(ParticleTypes.f_123750_));
    }

    @Test
    void aCaredForPartnerCooksOneFancyMealADay() {
        Villager v = partner(2, 20);
        level.dayTime = 3 * 24000;
        // A gift on the current day 3 keeps care at 20. After the 100 ticks under another
        // guardian, 200 more must give exactly one food of nutrition 5 or more and set LastMealDay
        // to 3.
        tag(v).m_128356_("LastGiftDay", 3);
        tag(v).m_128362_("HouseholdGuardian", java.util.UUID.randomUUID());
        tick(100);
        assertEquals(0, foods().size()); // another player's partner cooks for its own
        tag(v).m_128362_("HouseholdGuardian", player.m_20148_());
        tick(200);
        assertEquals(1, foods().size());
        assertTrue(foods().get(0) >= 5);
        assertEquals(3, tag(v).m_128454_("LastMealDay"));
    }

    @Test
    void thePartnerAnswersSupperAndCuddles() {
        // Both phrases are cancelled and never reach chat, and each answer starts with the
        // villager's name. Supper adds one food of nutrition 8 to 12; cuddles points m_21573_() at
        // the player with speed 1.25.
        Villager v = partner(3, 0);
        assertTrue(post(new ServerChatEvent(player, "Supper time?")));
        assertTrue(foods().get(0) >= 8 && foods().get(0) <= 12);
        assertEquals("Villager: Coming right up.", lastMessage());
        assertTrue(post(new ServerChatEvent(player, "Cuddles?")));
        assertSame(player, v.m_21573_().target);
        assertEquals(1.25, v.m_21573_().speed);
        assertEquals("Villager: ...", lastMessage());
    }

    @Test
    void aFarPartnerWarnsOnce() {
        // Sixty ticks with the partner 20 blocks away give exactly one message, so the warning is
        // not repeated while the partner stays away.
        partner(20, 0);
        tick(60);
        assertEquals(1, player.messages.size());
        assertEquals("Villager: Return home safe!", lastMessage());
    }

    @Test
    void aHurtPlayerCallsNearbyPartners() {
        // The answer stamps gameTime 1000 into LastProtectTick, the value that RulesTest's 80-tick
        // wait is measured from.
        Villager v = partner(5, 0);
        level.gameTime = 1000;
        post(new LivingHurtEvent(player));
        assertSame(player, v.m_21573_().target);
        assertEquals(1.35, v.m_21573_().speed);
        assertEquals(1000, tag(v).m_128454_("LastProtectTick"));
        assertEquals(1, sent(ParticleTypes.f_123748_));
    }

    @Test
    void aVillagerWithAHomeWalksBackByDay() {
        Villager v = villager(30);
        // home() writes no V_HomeZ, which then reads as 0, so the home block is (0, 64, 0). One
        // tick at x 30 limits the villager to 16 blocks around it and sends it to the centre (0.5,
        // 64, 0.5) at speed 1.1.
        home(v, 0, null);
        tick(1);
        assertEquals(new BlockPos(0, 64, 0), v.restrictCenter);
        assertEquals(16, v.restrictRadius);
        assertArrayEquals(new double[] {0.5, 64, 0.5}, v.m_21573_().point);
        assertEquals(1.1, v.m_21573_().speed);
    }

    @Test
    void aChildFollowsItsGuardianByDay() {
        // The child is 10 blocks from its guardian at the origin and has its home under it; one
        // tick must make it follow the player at speed 1.0.
        Villager child = villager(10);
        tag(child).m_128379_("HouseholdChild", true);
        home(child, 10, player.m_20148_());
        tick(1);
        assertSame(player, child.m_21573_().target);
        assertEquals(1.0, child.m_21573_().speed);
    }
}
