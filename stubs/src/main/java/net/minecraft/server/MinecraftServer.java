// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.server;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListenableFutureTask;
import java.io.File;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import net.minecraft.command.ICommandManager;
import net.minecraft.command.ICommandSender;
import net.minecraft.command.ServerCommandManager;
import net.minecraft.server.management.PlayerList;
import net.minecraft.util.IThreadListener;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.WorldServer;
import net.minecraft.world.storage.loot.LootTableManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.relauncher.Side;

/**
 * The server: the overworld, the Nether and the End (all saved under gameDir/world), its players, its
 * commands and its loot tables. Time passes only when tick() is called. Creating one makes it the server
 * FMLCommonHandler hands out. As a command sender it is the console: what it is sent goes to standard error.
 */
public class MinecraftServer implements ICommandSender, IThreadListener {
	public WorldServer[] field_71305_c;
	private final PlayerList playerList = new PlayerList(this);
	private final ServerCommandManager commandManager = new ServerCommandManager(this);
	private final LootTableManager lootTables = new LootTableManager();
	private final Queue<ListenableFutureTask<Object>> scheduled = new ConcurrentLinkedQueue<>();
	private final Thread serverThread = Thread.currentThread();

	public MinecraftServer(File gameDir) {
		FMLCommonHandler.instance().setMinecraftServer(this);
		File worldDir = new File(gameDir, "world");
		worldDir.mkdirs();
		field_71305_c = new WorldServer[] { new WorldServer(this, 0, worldDir), new WorldServer(this, -1, worldDir), new WorldServer(this, 1, worldDir) };
	}
	public LootTableManager getLootTableManager() {
		return lootTables;
	}
	public PlayerList func_184103_al() {
		return playerList;
	}
	public ICommandManager func_71187_D() {
		return commandManager;
	}
	/** The world of that dimension, or null when the server has none. */
	public WorldServer func_71218_a(int p0) {
		for (WorldServer w : field_71305_c)
			if (w.field_73011_w.getDimension() == p0)
				return w;
		// Forge would load a missing dimension and return it; this stub gives null.
		return null;
	}
	public boolean func_71262_S() {
		return false;
	}
	public boolean func_71264_H() {
		return !func_71262_S();
	}

	/** Runs the task now when called on the server's thread, else at the start of the next tick. */
	@Override
	public ListenableFuture<Object> func_152344_a(Runnable p0) {
		if (Thread.currentThread() == serverThread) {
			p0.run();
			return Futures.immediateFuture(null);
		}
		ListenableFutureTask<Object> task = ListenableFutureTask.create(p0, null);
		scheduled.add(task);
		return task;
	}

	/** One server tick: ServerTickEvent START, queued tasks, then for each world WorldTickEvent START, the world's own tick, WorldTickEvent END; then ServerTickEvent END. */
	public void tick() {
		Side before = FMLCommonHandler.instance().setEffectiveSide(Side.SERVER);
		try {
			MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
			ListenableFutureTask<Object> task;
			while ((task = scheduled.poll()) != null)
				task.run();
			for (WorldServer w : field_71305_c) {
				MinecraftForge.EVENT_BUS.post(new TickEvent.WorldTickEvent(Side.SERVER, TickEvent.Phase.START, w));
				w.tick();
				MinecraftForge.EVENT_BUS.post(new TickEvent.WorldTickEvent(Side.SERVER, TickEvent.Phase.END, w));
			}
			MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
		} finally {
			FMLCommonHandler.instance().setEffectiveSide(before);
		}
	}

	public void func_145747_a(ITextComponent p0) {
		System.err.println("[Server] " + p0.func_150260_c());
	}
	public String func_70005_c_() {
		return "Server";
	}
	public MinecraftServer func_184102_h() {
		return this;
	}
}
