// Stand-in for Forge 47, not Forge: loads the mods on the class path as FML does.
package net.minecraftforge.fml;

import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

public class ModLoader {
    private static boolean loaded;

    // Once a game: each mod found by its META-INF/mods.toml gets its @Mod class constructed with a mod bus and
    // its @Mod.EventBusSubscriber classes registered on the bus they name; then registries and creative tabs fill
    public static synchronized void loadMods() throws Exception {
        if (loaded) return;
        loaded = true;
        ClassLoader loader = ModLoader.class.getClassLoader();
        for (URL url : Collections.list(loader.getResources("META-INF/mods.toml"))) {
            URI uri = url.toURI();
            if (uri.getScheme().equals("jar")) FileSystems.newFileSystem(uri, Map.of());
            Path toml = Path.of(uri);
            Path root = toml.getParent().getParent();
            Set<String> modIds = new HashSet<>();
            Matcher m = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(toml));
            while (m.find()) modIds.add(m.group(1));

            List<Class<?>> classes = new ArrayList<>();
            try (Stream<Path> files = Files.walk(root)) {
                for (String n : files.map(p -> root.relativize(p).toString()).filter(n -> n.endsWith(".class")).sorted().toList()) {
                    classes.add(Class.forName(n.substring(0, n.length() - 6).replace('/', '.'), false, loader));
                }
            }

            IEventBus modBus = new EventBus();
            new FMLJavaModLoadingContext(modBus);
            for (Class<?> c : classes) {
                Mod mod = c.getAnnotation(Mod.class);
                if (mod != null && modIds.contains(mod.value())) c.getConstructor().newInstance();
            }
            for (Class<?> c : classes) {
                Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
                // Sides are not checked; Forge also skips subscribers whose value() leaves out the
                // running dist.
                if (sub == null || !(sub.modid().isEmpty() || modIds.contains(sub.modid()))) continue;
                (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
            }
            // Posted once, for all registries; Forge posts one RegisterEvent per registry, each
            // naming its registry key.
            modBus.post(new RegisterEvent());
            // Filled once at load; Forge posts this whenever tab contents are rebuilt.
            CreativeModeTabs.CONTENTS.forEach((tab, shown) -> modBus.post(new BuildCreativeModeTabContentsEvent(tab, shown)));
        }
    }
}
