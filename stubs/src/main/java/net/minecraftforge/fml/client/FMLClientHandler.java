// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraftforge.fml.client;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.network.ServerStatusResponse;

/** The client side of FML. It connects nowhere: it keeps the server-list data it is given and the servers it was asked to join. */
public class FMLClientHandler {
	private static final FMLClientHandler INSTANCE = new FMLClientHandler();
	public final Map<ServerData, ServerStatusResponse> serverListData = new HashMap<>();
	public final List<ServerData> connections = new ArrayList<>();

	public static FMLClientHandler instance() {
		return INSTANCE;
	}
	public void bindServerListData(ServerData p0, ServerStatusResponse p1) {
		serverListData.put(p0, p1);
	}
	public void connectToServer(GuiScreen p0, ServerData p1) {
		connections.add(p1);
	}
	/** Starts a fresh server list. */
	public void setupServerList() {
		serverListData.clear();
	}
}
