// The host's part on the stand-in (stubs/, not the game): loads Lifebound as Forge would, has a player bond with a
// villager, waits for the baby, asks for supper and prints what the player would see.
import java.util.Map;
import java.util.TreeMap;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.ModLoader;

public class LifeboundExample {
    public static void main(String[] args) throws Exception {
        // Runs first, so that the lookup of lifebound:bonding_extract below finds the mod's item
        // in the registry.
        ModLoader.loadMods();

        MinecraftServer server = new MinecraftServer();
        ServerLevel level = new ServerLevel(server);
        ServerPlayer player = new ServerPlayer(level, "Alex");
        player.m_7678_(0, 64, 0, 0, 0);
        // With a respawn position set, bonding takes it as the villager's home, as JobsTest
        // checks; without one, the player's own block is used.
        player.respawnPosition = new BlockPos(2, 64, 3);
        level.m_7967_(player);
        Villager villager = new Villager(EntityType.VILLAGER, level);
        villager.m_7678_(2, 64, 0, 0, 0);
        level.m_7967_(villager);

        player.m_150109_().m_36054_(new ItemStack(BuiltInRegistries.f_257033_.get("lifebound:bonding_extract"), 3));
        // Bonding needs a sneaking player and a plain click is not taken, so crouching stays on
        // for both hand events and is turned off after them.
        player.crouching = true;
        // The game offers the click to the main hand, then to the off hand
        for (InteractionHand hand : InteractionHand.values()) {
            MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(player, hand, villager));
        }
        player.crouching = false;

        int ticks = 0;
        // A fresh bond starts V_PregTicks at 6000, and JobsTest expects the baby after 6000 ticks,
        // so the loop should run that many server ticks.
        while (villager.getPersistentData().m_128471_("V_Pregnant")) {
            server.tick();
            ticks++;
        }
        System.out.println("Baby born after " + ticks + " ticks");

        // post returns true when a handler cancelled the event; a partner of this player close by
        // answers this phrase, so it is not sent as chat.
        boolean cancelled = MinecraftForge.EVENT_BUS.post(new ServerChatEvent(player, "Supper time?"));
        System.out.println("Alex says \"Supper time?\" (chat message " + (cancelled ? "taken by the mod" : "sent") + ")");

        System.out.println("Messages:");
        for (Player.Message m : player.messages) {
            System.out.println("  " + (m.actionBar() ? "[action bar] " : "[chat] ") + m.text().getString());
        }
        System.out.println("Inventory:");
        for (ItemStack stack : player.m_150109_().items) if (!stack.m_41619_()) System.out.println("  " + stack);
        Map<String, Integer> particles = new TreeMap<>();
        // Sums the counts of all send calls per particle name; the TreeMap prints the names in
        // sorted order.
        for (ServerLevel.SentParticles p : level.particles) particles.merge(p.type().toString(), p.count(), Integer::sum);
        System.out.println("Particles sent: " + particles);
        System.out.println("Villager: " + villager.getPersistentData());
        for (Entity e : level.entities) {
            // Any villager other than the mother is taken for the baby, because the bond and the
            // birth are the only steps that add one.
            if (e instanceof Villager baby && baby != villager) {
                System.out.println("Baby (age " + baby.age + ", at " + baby.m_20185_() + ", " + baby.m_20186_() + ", "
                        + baby.m_20189_() + "): " + baby.getPersistentData());
            }
        }
    }
}
