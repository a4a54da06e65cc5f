// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraftforge.event.entity;

import net.minecraft.world.World;

public class EntityJoinWorldEvent extends EntityEvent {
	public World getWorld() {
		return null;
	}
}
