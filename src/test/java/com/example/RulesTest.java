/*
 * Pins down the thresholds and edge cases the jobs rest on: meal tiers and smoke, care drift over
 * days, drops when the inventory is full, which items count as gifts and by how much, when bonding
 * is refused, how chat is matched, the far-warning distances, the 80-tick wait between answers to
 * a hurt player, and home keeping by day and night. Tests reach their states by writing NBT keys
 * and clocks directly, then post events or run ticks.
 */
package com.example;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Collections;
import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import org.junit.jupiter.api.Test;

// The rules and branches the jobs rest on
class RulesTest extends Scene {

    @Test
    void mealTierFollowsCarePointsAndNoCareMeansSmoke() {
        level.dayTime = 24000;
        // x = care / 4.0 places the five partners 0.5 to 4.75 blocks out. Each is on day 1 with a
        // gift the same day, so none drifts.
        for (int care : new int[] {19, 10, 9, 3, 2}) tag(partner(care / 4.0, care)).m_128356_("LastGiftDay", 1);
        tick(100);
        List<Integer> foods = new java.util.ArrayList<>(foods());
        Collections.sort(foods);
        assertEquals(4, foods.size());
        // Sorted, the four meals must be two of nutrition 2 or less and two between 3 and 4, since
        // the last is at least the third; the fifth partner leaves one smoke record instead.
        assertTrue(foods.get(0) <= 2 && foods.get(1) <= 2 && foods.get(2) >= 3 && foods.get(3) <= 4, foods.toString());
        assertEquals(1, sent(ParticleTypes.f_123762_));
    }

    @Test
    void careDriftsAfterTwoDaysWithoutAGiftNeverBelowZero() {
        level.dayTime = 10 * 24000;
        // The day is 10. A gift on day 6, four days back, takes care from 25 to 22. With no gift,
        // read as day 0, 3 is clamped at 0 and LastGiftDay becomes 9. A gift on day 9 leaves 12
        // alone.
        Villager fourDays = partner(1, 25), tenDays = partner(2, 3), oneDay = partner(3, 12);
        tag(fourDays).m_128356_("LastGiftDay", 6);
        tag(oneDay).m_128356_("LastGiftDay", 9);
        tick(200);
        assertEquals(22, tag(fourDays).m_128451_("CarePoints"));
        assertEquals(0, tag(tenDays).m_128451_("CarePoints"));
        assertEquals(12, tag(oneDay).m_128451_("CarePoints"));
        assertEquals(9, tag(tenDays).m_128454_("LastGiftDay"));
    }

    @Test
    void aFullInventoryDropsTheMealAndTheSupper() {
        // With 64 sticks in every slot nothing fits, so both the day-1 meal after 100 ticks and
        // the supper answer must end up as item entities by the villager.
        Collections.fill(player.m_150109_().items, new ItemStack(Items.STICK, 64));
        Villager v = partner(2, 20);
        level.dayTime = 24000;
        tag(v).m_128356_("LastGiftDay", 1);
        tick(100);
        post(new ServerChatEvent(player, "Supper time?"));
        List<ItemEntity> drops = level.m_45976_(ItemEntity.class, v.m_20191_().m_82400_(2));
        assertEquals(2, drops.size());
        // The second drop must be food, and the first must rest at y 65, one above the villager's
        // 64.
        assertTrue(drops.get(1).getItem().m_41614_());
        assertEquals(65.0, drops.get(0).m_20186_());
    }

    @Test
    void giftsByKindAndWhatIsNoGift() {
        Villager v = partner(2, 0);
        // A gift to a partner at care 0: sunflower gives +2 and heartthrob +3, while stick and
        // extract give nothing. Bread to a villager that is not a partner gives nothing either.
        assertEquals(2, gift(v, Items.SUNFLOWER));
        assertEquals(3, gift(v, heartthrob));
        assertEquals(0, gift(v, Items.STICK));
        assertEquals(0, gift(v, extract));
        assertEquals(0, gift(villager(3), Items.BREAD));
        // An empty held stack leaves the click untaken.
        hold(Items.BREAD, 0);
        assertFalse(sneakClick(v));
        // With f_35937_ set, bread still gives +1 but both loaves stay.
        player.m_150110_().f_35937_ = true;
        assertEquals(1, gift(v, Items.BREAD));
        assertEquals(2, count(Items.BREAD));
    }

    private int gift(Villager v, Item item) {
        // Returns the change in CarePoints from one sneak click with two of the item in the
        // selected slot.
        int before = tag(v).m_128451_("CarePoints");
        hold(item, 2);
        sneakClick(v);
        return tag(v).m_128451_("CarePoints") - before;
    }

    @Test
    void bondingWhenPregnantNotSneakingOrWithoutARespawnPosition() {
        Villager v = villager(2);
        hold(Items.BREAD, 1);
        assertFalse(sneakClick(v));
        hold(extract, 3);
        player.crouching = false;
        // A click without crouching is not taken and leaves no V_Pregnant key at all.
        assertFalse(post(new net.minecraftforge.event.entity.player.PlayerInteractEvent.EntityInteract(player, net.minecraft.world.InteractionHand.MAIN_HAND, v)));
        assertFalse(tag(v).m_128441_("V_Pregnant"));
        // With no respawn position, the home is the player's block: 7.6 and -2.2 floor to 7 and
        // -3.
        player.m_7678_(7.6, 64, -2.2, 0, 0);
        assertTrue(sneakClick(v));
        assertEquals(List.of(7, -3), List.of(tag(v).m_128451_("V_HomeX"), tag(v).m_128451_("V_HomeZ")));
        // The second click while pregnant is refused and uses no extract, so of the three only the
        // first is gone.
        assertTrue(sneakClick(v));
        assertEquals("Already pregnant.", lastMessage());
        assertEquals(2, count(extract));
        tag(v).m_128379_("V_Pregnant", false);
        // Once the flag is cleared, the same villager can be bonded again, with a different
        // message from the first bond.
        sneakClick(v);
        assertEquals("Bond successful.", lastMessage());
    }

    @Test
    void chatPhrasesIgnoreCaseAndSpacesAndNeedANearPartner() {
        // A partner 17 blocks away does not take the phrase. One 4 blocks away takes the exact
        // words regardless of case and outer spaces, but not without the question mark, and not
        // once its guardian is someone else.
        Villager far = partner(17, 0);
        assertFalse(post(new ServerChatEvent(player, "Supper time?")));
        Villager near = partner(4, 0);
        assertFalse(post(new ServerChatEvent(player, "Cuddles")));
        assertTrue(post(new ServerChatEvent(player, "  cUDDLES?  ")));
        assertSame(player, near.m_21573_().target);
        assertNull(far.m_21573_().target);
        tag(near).m_128362_("HouseholdGuardian", java.util.UUID.randomUUID());
        assertFalse(post(new ServerChatEvent(player, "Supper time?")));
    }

    @Test
    void theWarningResetsWithinTwelveBlocks() {
        // At 17 blocks the warning fires. Moving to 13 keeps PartnerWarnedFar set, 12 clears it,
        // and moving out to 30 warns again, for two messages in all.
        Villager v = partner(17, 0);
        tick(20);
        v.m_7678_(13, 64, 0, 0, 0);
        tick(20);
        assertTrue(tag(player).m_128471_("PartnerWarnedFar"));
        v.m_7678_(12, 64, 0, 0, 0);
        tick(20);
        assertFalse(tag(player).m_128471_("PartnerWarnedFar"));
        v.m_7678_(30, 64, 0, 0, 0);
        tick(20);
        assertEquals(2, player.messages.size());
    }

    @Test
    void aPartnerAnswersAHurtOncePerEightyTicks() {
        // After the answer at gameTime 1000, the target is cleared, so the next checks see only
        // new answers. 1079 is 79 ticks later and gets no answer; 1080 is 80 and gets one. The
        // stranger, a villager with no role, is never called.
        Villager v = partner(5, 0), stranger = villager(4);
        level.gameTime = 1000;
        post(new LivingHurtEvent(player));
        v.m_21573_().m_26573_();
        level.gameTime = 1079;
        post(new LivingHurtEvent(player));
        assertNull(v.m_21573_().target);
        level.gameTime = 1080;
        post(new LivingHurtEvent(player));
        assertSame(player, v.m_21573_().target);
        assertNull(stranger.m_21573_().target);
    }

    @Test
    void homeKeepingByDayAndByNight() {
        // At 18.4 blocks out the villager is limited to 16 but gets no point to walk to, unlike
        // the one at 30 in JobsTest.
        Villager near = villager(18.4);
        home(near, 0, null);
        tick(1);
        assertEquals(16, near.restrictRadius);
        assertNull(near.m_21573_().point);
        near.m_21573_().m_5624_(player, 1);
        // dayTime 10980 plus 20 ticks reaches 11000, where the limit becomes radius -1 and the
        // target set just above is dropped.
        level.dayTime = 10980;
        tick(20);
        assertEquals(-1, near.restrictRadius);
        assertNull(near.m_21573_().target);
    }

    @Test
    void childrenStopNearTheGuardianWalkHomeWithoutOneAndRestAtNight() {
        // A child 2 blocks from its guardian stops following and leaves one heart record. The
        // orphan, whose guardian UUID matches no entity, walks to its home centre (13.5, 64, 0.5)
        // at speed 1.0.
        Villager close = villager(2), orphan = villager(30);
        for (Villager child : List.of(close, orphan)) tag(child).m_128379_("HouseholdChild", true);
        home(close, 2, player.m_20148_());
        home(orphan, 13, java.util.UUID.randomUUID());
        close.m_21573_().m_5624_(player, 1);
        tick(1);
        assertNull(close.m_21573_().target);
        assertEquals(1, sent(ParticleTypes.f_123750_));
        assertArrayEquals(new double[] {13.5, 64, 0.5}, orphan.m_21573_().point);
        assertEquals(1.0, orphan.m_21573_().speed);
        Villager homeless = villager(5);
        tag(homeless).m_128379_("HouseholdChild", true);
        // This child has no home keys, only a radius-14 limit around the close child's centre;
        // reaching dayTime 23500 removes it.
        homeless.m_21446_(close.restrictCenter, 14);
        level.dayTime = 23499;
        tick(1);
        assertEquals(-1, homeless.restrictRadius);
    }
}
