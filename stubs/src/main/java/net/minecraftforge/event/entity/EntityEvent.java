// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraftforge.event.entity;

import net.minecraft.entity.Entity;
import net.minecraftforge.fml.common.eventhandler.Event;

public class EntityEvent extends Event {
	public Entity getEntity() {
		return null;
	}

	public static class EnteringChunk extends EntityEvent {
	}

	public static class EntityConstructing extends EntityEvent {
	}
}
