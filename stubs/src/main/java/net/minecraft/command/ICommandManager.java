// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.command;

public interface ICommandManager {
	/** Runs a command line ("name args", a leading slash is allowed) as the sender; returns 1 when it ran, else 0. */
	int func_71556_a(ICommandSender p0, String p1);
}
