// Stand-in for Minecraft 1.20.1, not the game: a chat text with its formats.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final String text;
    public final List<ChatFormatting> styles = new ArrayList<>();

    MutableComponent(String text) { this.text = text; }

    public MutableComponent m_130944_(ChatFormatting... formats) {
        styles.addAll(List.of(formats));
        return this;
    }

    public String getString() { return text; }
}
