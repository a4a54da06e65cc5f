// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraftforge.event.world;

import net.minecraft.world.World;
import net.minecraftforge.fml.common.eventhandler.Event;

public class WorldEvent extends Event {
	public World getWorld() {
		return null;
	}

	public static class Load extends WorldEvent {
	}

	public static class Save extends WorldEvent {
	}
}
