// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraftforge.fml.common;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.relauncher.Side;

public class FMLCommonHandler {
	public static FMLCommonHandler instance() {
		return null;
	}
	public Side getEffectiveSide() {
		return null;
	}
	public MinecraftServer getMinecraftServerInstance() {
		return null;
	}
	public Side getSide() {
		return null;
	}
}
