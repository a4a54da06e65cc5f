// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.command;

import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.GameRules;

/** /gamerule <rule> [true|false]: shows or sets a boolean game rule of the overworld. */
public class CommandGameRule extends CommandBase {
	public String func_71517_b() {
		return "gamerule";
	}
	public String func_71518_a(ICommandSender p0) {
		return "/gamerule <rule name> [true|false]";
	}
	@Override
	public int getRequiredPermissionLevel() {
		return 2;
	}
	public void func_184881_a(MinecraftServer p0, ICommandSender p1, String[] p2) throws CommandException {
		if (p2.length < 1 || p2.length > 2)
			throw new CommandException("Usage: %s", func_71518_a(p1));
		GameRules rules = p0.func_71218_a(0).func_82736_K();
		String rule = p2[0];
		if (!rules.hasRule(rule))
			throw new CommandException("No game rule called '%s' is available", rule);
		if (p2.length == 1) {
			p1.func_145747_a(new TextComponentString(rule + " = " + rules.func_82766_b(rule)));
			return;
		}
		String value = p2[1];
		// Only true or false passes; Minecraft checks this just for boolean rules and lets other
		// rules take other values, such as numbers.
		if (!value.equals("true") && !value.equals("false"))
			throw new CommandException("'%s' is not true or false", value);
		rules.func_180262_a(rule, value, GameRules.ValueType.BOOLEAN_VALUE);
		p1.func_145747_a(new TextComponentString("Game rule " + rule + " has been updated to " + value));
	}
}
