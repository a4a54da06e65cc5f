// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraftforge.fml.common.gameevent;

import net.minecraft.world.World;
import net.minecraftforge.fml.common.eventhandler.Event;
import net.minecraftforge.fml.relauncher.Side;

public class TickEvent extends Event {
	public final TickEvent.Phase phase;
	public final Side side;
	public final TickEvent.Type type;

	public TickEvent(TickEvent.Type type, Side side, TickEvent.Phase phase) {
		this.type = type;
		this.side = side;
		this.phase = phase;
	}

	public static enum Phase {
		START, END;
	}

	public static class ServerTickEvent extends TickEvent {
		public ServerTickEvent(TickEvent.Phase phase) {
			super(TickEvent.Type.SERVER, Side.SERVER, phase);
		}
	}

	public static enum Type {
		/**
		 * This stub has only two tick types; Forge also has player, client and render ticks.
		 */
		SERVER, WORLD;
	}

	public static class WorldTickEvent extends TickEvent {
		public final World world;

		public WorldTickEvent(Side side, TickEvent.Phase phase, World world) {
			super(TickEvent.Type.WORLD, side, phase);
			this.world = world;
		}
	}
}
