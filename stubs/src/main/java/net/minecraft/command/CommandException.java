// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.command;

/** A command's own failure: the command manager sends the message (formatted with the arguments) in red. */
public class CommandException extends Exception {
	private final Object[] args;

	public CommandException(String message, Object... args) {
		super(message);
		this.args = args;
	}
	public Object[] getErrorObjects() {
		return args;
	}
}
