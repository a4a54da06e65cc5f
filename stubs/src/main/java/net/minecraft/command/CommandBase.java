// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.command;

public abstract class CommandBase implements ICommand {
	public CommandBase() {
	}
	public int compareTo(ICommand o) {
		return func_71517_b().compareTo(o.func_71517_b());
	}
}
