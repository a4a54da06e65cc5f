// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.server;

import net.minecraft.command.ICommandManager;
import net.minecraft.command.ICommandSender;
import net.minecraft.server.management.PlayerList;
import net.minecraft.util.IThreadListener;
import net.minecraft.world.WorldServer;

public class MinecraftServer implements ICommandSender, IThreadListener {
	public WorldServer[] field_71305_c;
	public PlayerList func_184103_al() {
		return null;
	}
	public ICommandManager func_71187_D() {
		return null;
	}
	public WorldServer func_71218_a(int p0) {
		return null;
	}
	public boolean func_71262_S() {
		return false;
	}
	public boolean func_71264_H() {
		return false;
	}
}
