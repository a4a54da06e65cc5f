// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.world;

import net.minecraft.entity.Entity;
import net.minecraft.util.math.BlockPos;

/** Places entities arriving in a world: on top of the column they arrive in (no portals are built or kept). */
public class Teleporter {
	private final WorldServer world;

	public Teleporter(WorldServer world) {
		this.world = world;
	}
	public void func_180266_a(Entity entity, float yaw) {
		BlockPos top = world.func_175672_r(new BlockPos(entity.field_70165_t, 0, entity.field_70161_v));
		entity.func_70012_b(entity.field_70165_t, top.func_177956_o(), entity.field_70161_v, yaw, entity.field_70125_A);
		entity.field_70159_w = entity.field_70181_x = entity.field_70179_y = 0;
	}
	/** There are no portals to arrive at: always false. */
	public boolean func_180620_b(Entity entity, float yaw) {
		return false;
	}
}
