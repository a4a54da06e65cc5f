// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.World;

public class LivingSpawnEvent extends LivingEvent {
	public World getWorld() {
		return null;
	}
}
