// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.command;

import java.util.List;
import net.minecraft.server.MinecraftServer;

public interface ICommand extends Comparable<ICommand> {
	/** May this sender run the command? */
	boolean func_184882_a(MinecraftServer p0, ICommandSender p1);
	/** Runs the command with the words after its name. */
	void func_184881_a(MinecraftServer p0, ICommandSender p1, String[] p2) throws CommandException;
	/** Other names the command answers to. */
	List<String> func_71514_a();
	/** The name typed after the slash. */
	String func_71517_b();
	/** The usage text. */
	String func_71518_a(ICommandSender p0);
}
