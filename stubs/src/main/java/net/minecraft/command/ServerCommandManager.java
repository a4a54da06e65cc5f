// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.command;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.relauncher.Side;

/** The server's commands by name and alias (names are case-sensitive), with the built-in /gamerule. */
public class ServerCommandManager implements ICommandManager {
	private final MinecraftServer server;
	private final Map<String, ICommand> commands = new HashMap<>();

	public ServerCommandManager(MinecraftServer server) {
		this.server = server;
		// Only /gamerule is built in; Minecraft's server command manager registers the whole
		// vanilla command set here.
		register(new CommandGameRule());
	}
	/** Adds a command under its name and those of its aliases that are still free. */
	public void register(ICommand command) {
		commands.put(command.func_71517_b(), command);
		if (command.func_71514_a() != null)
			for (String alias : command.func_71514_a())
				commands.putIfAbsent(alias, command);
	}

	public int func_71556_a(ICommandSender p0, String p1) {
		String line = p1.trim();
		if (line.startsWith("/"))
			line = line.substring(1);
		String[] words = line.split(" ");
		ICommand command = commands.get(words[0]);
		if (command == null) {
			p0.func_145747_a(new TextComponentString("Unknown command. Try /help for a list of commands").setFormatting('c'));
			return 0;
		}
		Side before = FMLCommonHandler.instance().setEffectiveSide(Side.SERVER);
		try {
			if (!command.func_184882_a(server, p0)) {
				p0.func_145747_a(new TextComponentString("You do not have permission to use this command").setFormatting('c'));
				return 0;
			}
			// Words pass to the command as typed; Forge first posts a cancellable CommandEvent,
			// and Minecraft expands player selectors such as @a.
			command.func_184881_a(server, p0, Arrays.copyOfRange(words, 1, words.length));
			return 1;
		} catch (CommandException e) {
			p0.func_145747_a(new TextComponentTranslation(e.getMessage(), e.getErrorObjects()).setFormatting('c'));
		} catch (Throwable e) {
			p0.func_145747_a(new TextComponentString("An unknown error occurred while attempting to perform this command").setFormatting('c'));
			System.err.println("Command /" + line + " failed:");
			e.printStackTrace();
		} finally {
			FMLCommonHandler.instance().setEffectiveSide(before);
		}
		return 0;
	}
}
