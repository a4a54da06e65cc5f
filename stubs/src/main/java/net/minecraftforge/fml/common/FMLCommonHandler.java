// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraftforge.fml.common;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.relauncher.Side;

/**
 * The physical side (set by the loader) and the effective side: everything runs on one thread here, so the
 * code that does server work (the server tick, commands, the server start) marks itself with
 * setEffectiveSide(SERVER) and the client's packet handling with CLIENT; otherwise it is the physical side.
 */
public class FMLCommonHandler {
	private static final FMLCommonHandler INSTANCE = new FMLCommonHandler();
	private Side side = Side.SERVER;
	private Side effectiveSide;
	private MinecraftServer server;

	public static FMLCommonHandler instance() {
		return INSTANCE;
	}
	public Side getEffectiveSide() {
		return effectiveSide != null ? effectiveSide : side;
	}
	/** Sets the effective side (null: the physical side) and returns the one before, to restore it after. */
	public Side setEffectiveSide(Side effective) {
		Side before = effectiveSide;
		effectiveSide = effective;
		return before;
	}
	public MinecraftServer getMinecraftServerInstance() {
		return server;
	}
	public void setMinecraftServer(MinecraftServer server) {
		this.server = server;
	}
	public Side getSide() {
		return side;
	}
	public void setSide(Side side) {
		this.side = side;
	}
}
