// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraftforge.fml.common.network;

import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;

public enum NetworkRegistry {
	INSTANCE;
	public SimpleNetworkWrapper newSimpleChannel(String p0) {
		return null;
	}
	public void registerGuiHandler(Object p0, IGuiHandler p1) { }
}
