// Stand-in for Forge 47, not Forge: a chat message a player sends; cancelled, it is not broadcast.
package net.minecraftforge.event;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.Event;

public class ServerChatEvent extends Event {
    private final ServerPlayer player;
    private final Component message;

    public ServerChatEvent(ServerPlayer player, String rawText) {
        this.player = player;
        this.message = Component.m_237113_(rawText);
    }

    public ServerPlayer getPlayer() { return player; }
    public Component getMessage() { return message; }
}
