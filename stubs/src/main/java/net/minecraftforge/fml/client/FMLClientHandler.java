// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraftforge.fml.client;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.network.ServerStatusResponse;

public class FMLClientHandler {
	public static FMLClientHandler instance() {
		return null;
	}
	public void bindServerListData(ServerData p0, ServerStatusResponse p1) { }
	public void connectToServer(GuiScreen p0, ServerData p1) { }
	public void setupServerList() { }
}
