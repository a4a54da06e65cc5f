// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraftforge.fml.common.gameevent;

import net.minecraft.world.World;
import net.minecraftforge.fml.common.eventhandler.Event;
import net.minecraftforge.fml.relauncher.Side;

public class TickEvent extends Event {
	public TickEvent.Phase phase;
	public Side side;
	public TickEvent.Type type;

	public static enum Phase {
		END;
	}

	public static class ServerTickEvent extends TickEvent {
	}

	public static enum Type {
		SERVER, WORLD;
	}

	public static class WorldTickEvent extends TickEvent {
		public World world;
	}
}
