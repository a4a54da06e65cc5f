// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraftforge.event.entity;

public class EntityTravelToDimensionEvent extends EntityEvent {
	public int getDimension() {
		return 0;
	}
}
