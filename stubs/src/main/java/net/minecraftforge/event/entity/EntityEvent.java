// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraftforge.event.entity;

import net.minecraft.entity.Entity;
import net.minecraftforge.fml.common.eventhandler.Event;

public class EntityEvent extends Event {
	private final Entity entity;

	public EntityEvent(Entity entity) {
		this.entity = entity;
	}
	public Entity getEntity() {
		return entity;
	}

	public static class EnteringChunk extends EntityEvent {
		public EnteringChunk(Entity entity) {
			super(entity);
		}
	}

	public static class EntityConstructing extends EntityEvent {
		public EntityConstructing(Entity entity) {
			super(entity);
		}
	}
}
