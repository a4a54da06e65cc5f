// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.command;

import java.util.List;
import net.minecraft.server.MinecraftServer;

public interface ICommand extends Comparable<ICommand> {
	default boolean func_184882_a(MinecraftServer p0, ICommandSender p1) {
		return false;
	}
	void func_184881_a(MinecraftServer p0, ICommandSender p1, String[] p2) throws CommandException;
	default List<String> func_71514_a() {
		return null;
	}
	default String func_71517_b() {
		return null;
	}
	default String func_71518_a(ICommandSender p0) {
		return null;
	}
}
