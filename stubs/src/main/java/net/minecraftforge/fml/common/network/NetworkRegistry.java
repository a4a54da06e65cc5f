// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraftforge.fml.common.network;

import java.util.HashMap;
import java.util.Map;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;

public enum NetworkRegistry {
	INSTANCE;
	private final Map<Object, IGuiHandler> guiHandlers = new HashMap<>();

	public SimpleNetworkWrapper newSimpleChannel(String p0) {
		return new SimpleNetworkWrapper(p0);
	}
	/** p0: the mod's id or instance, which EntityPlayer.openGui passes back to find the handler. */
	public void registerGuiHandler(Object p0, IGuiHandler p1) {
		guiHandlers.put(modId(p0), p1);
	}
	public IGuiHandler getGuiHandler(Object mod) {
		return guiHandlers.get(modId(mod));
	}
	/** A mod is named by its id or by its @Mod instance; both find the same handler. */
	private static Object modId(Object mod) {
		Mod m = mod == null ? null : mod.getClass().getAnnotation(Mod.class);
		return m != null ? m.modid() : mod;
	}
}
