package net.calvetia.recipescramble;

import java.io.File;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.relauncher.Side;

/**
 * The mod started by the stand-in loader in a folder of its own, as the server console starts it, with one
 * player who has joined. Commands and clicks go through the host, as a player's would.
 */
public class TestServer {

	public final File dir;
	public final MinecraftServer server;
	public final WorldServer world;
	public final EntityPlayerMP player;
	/**
	 * How far messages() has read into the player's received list.
	 */
	private int read;

	public TestServer(File dir) {
		this(dir, Side.SERVER);
	}

	public TestServer(File dir, Side side) {
		this.dir = dir;
		server = Loader.load(modLocation(), dir, side);
		world = server.func_71218_a(0);
		// The name "Player" is what broadcasts such as "Player HAS TRIGGERED ..." show.
		player = join("Player", 4);
	}

	public static File modLocation() {
		try {
			// The folder or jar holding the mod's classes. The loader and the child JVM both start
			// from it.
			return new File(RecipeScramble.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		} catch (URISyntaxException e) {
			throw new IllegalStateException(e);
		}
	}

	/** A player with the given op level joins the overworld at (0, 64, 0). */
	public EntityPlayerMP join(String name, int opLevel) {
		EntityPlayerMP p = new EntityPlayerMP(server, world, name);
		p.opLevel = opLevel;
		p.func_70107_b(0.5, 64, 0.5);
		server.func_184103_al().login(p);
		return p;
	}

	/** Runs a command line (without the slash) as the player; returns what the player was sent. */
	public List<String> command(String line) {
		return command(player, line);
	}

	public List<String> command(EntityPlayerMP sender, String line) {
		// Only messages sent during this command are returned. The read index is left alone, so
		// messages() reports them again.
		int before = sender.received.size();
		server.func_71187_D().func_71556_a(sender, line);
		return text(sender, before);
	}

	/** The messages the player was sent since the last call. */
	public List<String> messages() {
		List<String> out = text(player, read);
		read = player.received.size();
		return out;
	}

	private static List<String> text(EntityPlayerMP p, int from) {
		List<String> out = new ArrayList<>();
		for (int i = from; i < p.received.size(); i++) {
			out.add(p.received.get(i).func_150260_c().replaceAll("\u00a7.", ""));
		}
		return out;
	}

	public void tick(int n) {
		for (int i = 0; i < n; i++) {
			server.tick();
		}
	}

	public static Item item(String name) {
		return ForgeRegistries.ITEMS.getValue(new ResourceLocation(name));
	}

	/** Puts the stack in the player's main hand. */
	public ItemStack hold(ItemStack stack) {
		player.func_184611_a(EnumHand.MAIN_HAND, stack);
		return stack;
	}

	public void save() {
		// One Save event per loaded world. The mod writes its files on this event.
		for (WorldServer w : server.field_71305_c) {
			MinecraftForge.EVENT_BUS.post(new WorldEvent.Save(w));
		}
	}
}
