// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraftforge.fml.common.eventhandler;

public class EventBus {
	public void register(Object p0) { }
}
