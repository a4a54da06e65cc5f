// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.command;

import java.util.Collections;
import java.util.List;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;

public abstract class CommandBase implements ICommand {
	public CommandBase() {
	}
	/** The op level a player needs; senders that are not players (the server console) may always. */
	public int getRequiredPermissionLevel() {
		return 4;
	}
	public boolean func_184882_a(MinecraftServer p0, ICommandSender p1) {
		return !(p1 instanceof EntityPlayerMP) || ((EntityPlayerMP) p1).opLevel >= getRequiredPermissionLevel();
	}
	public List<String> func_71514_a() {
		return Collections.emptyList();
	}
	public int compareTo(ICommand o) {
		return func_71517_b().compareTo(o.func_71517_b());
	}
}
