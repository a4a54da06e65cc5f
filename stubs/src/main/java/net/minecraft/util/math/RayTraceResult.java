// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.util.math;

import net.minecraft.entity.Entity;

public class RayTraceResult {
	public Vec3d field_72307_f;
	public Entity field_72308_g;
}
