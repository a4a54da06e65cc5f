// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraftforge.event.entity;

import net.minecraft.entity.Entity;

public class EntityTravelToDimensionEvent extends EntityEvent {
	private final int dimension;

	public EntityTravelToDimensionEvent(Entity entity, int dimension) {
		super(entity);
		this.dimension = dimension;
	}
	@Override
	public boolean isCancelable() {
		return true;
	}
	public int getDimension() {
		return dimension;
	}
}
