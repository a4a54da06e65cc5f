// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraftforge.fml.common.network;

import java.util.IdentityHashMap;
import java.util.Map;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;

public enum NetworkRegistry {
	INSTANCE;
	private final Map<Object, IGuiHandler> guiHandlers = new IdentityHashMap<>();

	public SimpleNetworkWrapper newSimpleChannel(String p0) {
		return new SimpleNetworkWrapper(p0);
	}
	/** p0: the mod instance, which EntityPlayer.openGui passes back to find the handler. */
	public void registerGuiHandler(Object p0, IGuiHandler p1) {
		guiHandlers.put(p0, p1);
	}
	public IGuiHandler getGuiHandler(Object mod) {
		return guiHandlers.get(mod);
	}
}
