// Stand-in for Minecraft 1.20.1, not the game: a player on the server.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public BlockPos respawnPosition;

    public ServerPlayer(ServerLevel level, String name) { super(level, name); }

    public BlockPos m_8961_() { return respawnPosition; }
}
