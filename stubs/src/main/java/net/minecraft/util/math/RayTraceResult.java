// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.util.math;

import net.minecraft.entity.Entity;

/** What a moving thing hit: an entity, or the block at blockPos (entityHit is then null). */
public class RayTraceResult {
	public Vec3d field_72307_f;
	public Entity field_72308_g;
	public BlockPos blockPos;

	public RayTraceResult(Entity hit) {
		field_72308_g = hit;
		field_72307_f = new Vec3d(hit.field_70165_t, hit.field_70163_u, hit.field_70161_v);
	}
	public RayTraceResult(Vec3d hitVec, BlockPos pos) {
		field_72307_f = hitVec;
		blockPos = pos;
	}
}
