// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraftforge.event.entity.living;

import net.minecraft.entity.EntityLiving;
import net.minecraft.world.World;

public class LivingSpawnEvent extends LivingEvent {
	private final World world;

	public LivingSpawnEvent(EntityLiving entity, World world) {
		super(entity);
		this.world = world;
	}
	public World getWorld() {
		return world;
	}

	/** Asked now and then of a mob that could despawn: ALLOW despawns it, DENY keeps it, DEFAULT lets the game decide. */
	public static class AllowDespawn extends LivingSpawnEvent {
		public AllowDespawn(EntityLiving entity) {
			super(entity, entity.field_70170_p);
		}
	}
}
