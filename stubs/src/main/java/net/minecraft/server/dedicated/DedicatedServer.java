// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.server.dedicated;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.management.PlayerInteractionManager;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.relauncher.Side;

/**
 * The dedicated server, and its console (main): loads the mod, lets one operator ("Player", op level 4)
 * join, then reads lines from standard input, each one thing the player does:
 * <pre>
 * /name args                  run a command as the player
 * give item [count] [meta]    put items into the player's inventory (item: a registry name)
 * use                         right-click with the item in the main hand
 * tick [n]                    let n server ticks pass (1 if not given)
 * save                        save the worlds (WorldEvent.Save for each)
 * stop                        save and stop (so does the end of the input)
 * </pre>
 * After each line it prints, as plain text, the chat messages the player was sent meanwhile.
 */
public class DedicatedServer extends MinecraftServer {
	public DedicatedServer(File gameDir) {
		super(gameDir);
	}
	@Override
	public boolean func_71262_S() {
		return true;
	}

	/** args: the folder or jar of the mod's classes, the game folder (default "run"). */
	public static void main(String[] args) throws IOException {
		if (args.length < 1) {
			System.err.println("Usage: DedicatedServer <mod classes folder or jar> [game folder]");
			return;
		}
		MinecraftServer server = Loader.load(new File(args[0]), new File(args.length > 1 ? args[1] : "run"), Side.SERVER);
		EntityPlayerMP player = new EntityPlayerMP(server, server.func_71218_a(0), "Player");
		player.opLevel = 4;
		server.func_184103_al().login(player);
		int shown = printReceived(player, 0);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		boolean running = true;
		while (running && (line = in.readLine()) != null) {
			line = line.trim();
			if (!line.isEmpty())
				running = perform(server, player, line);
			shown = printReceived(player, shown);
		}
		if (running)
			save(server);
	}

	/** Does what one console line says; returns false after stop. */
	private static boolean perform(MinecraftServer server, EntityPlayerMP player, String line) {
		if (line.startsWith("/")) {
			server.func_71187_D().func_71556_a(player, line.substring(1));
			return true;
		}
		String[] words = line.split("\\s+");
		Side before = FMLCommonHandler.instance().setEffectiveSide(Side.SERVER);
		try {
			switch (words[0]) {
			case "give":
				give(player, words);
				break;
			case "use":
				PlayerInteractionManager.rightClickItem(player, EnumHand.MAIN_HAND);
				break;
			case "tick":
				int n = words.length > 1 ? Integer.parseInt(words[1]) : 1;
				for (int i = 0; i < n; i++)
					server.tick();
				break;
			case "save":
				save(server);
				break;
			case "stop":
				save(server);
				return false;
			default:
				System.out.println("Unknown action: " + words[0] + " (use /command, give, use, tick, save or stop)");
			}
		} catch (NumberFormatException e) {
			System.out.println("Not a number: " + e.getMessage());
		} finally {
			FMLCommonHandler.instance().setEffectiveSide(before);
		}
		return true;
	}
	private static void give(EntityPlayerMP player, String[] words) {
		if (words.length < 2) {
			System.out.println("Usage: give <item> [count] [meta]");
			return;
		}
		Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(words[1]));
		if (item == null) {
			System.out.println("Unknown item: " + words[1]);
			return;
		}
		int count = words.length > 2 ? Integer.parseInt(words[2]) : 1;
		int meta = words.length > 3 ? Integer.parseInt(words[3]) : 0;
		if (!player.field_71071_by.func_70441_a(new ItemStack(item, count, meta)))
			System.out.println("The inventory is full");
	}
	private static void save(MinecraftServer server) {
		// This only posts WorldEvent.Save; the game's save also writes chunks and level data to
		// disk.
		for (WorldServer world : server.field_71305_c)
			MinecraftForge.EVENT_BUS.post(new WorldEvent.Save(world));
	}
	/** Prints the messages after the first {@code from} ones; returns how many there are now. */
	private static int printReceived(EntityPlayerMP player, int from) {
		List<ITextComponent> received = player.received;
		for (int i = from; i < received.size(); i++)
			System.out.println(received.get(i).func_150260_c().replaceAll("\u00a7.", ""));
		System.out.flush();
		return received.size();
	}
}
