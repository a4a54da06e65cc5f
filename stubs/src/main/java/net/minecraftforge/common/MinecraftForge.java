// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraftforge.common;

import net.minecraftforge.fml.common.eventhandler.EventBus;

public class MinecraftForge {
	public static EventBus EVENT_BUS;
	public static EventBus TERRAIN_GEN_BUS;
}
