// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.entity.projectile;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.IProjectile;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;

public class EntityThrowable extends Entity implements IProjectile {
	public EntityThrowable(World p0) {
		super(p0);
	}
	public Entity field_184539_c;
	protected EntityLivingBase field_70192_c;
	public void func_184538_a(Entity p0, float p1, float p2, float p3, float p4, float p5) { }
	public EntityLivingBase func_85052_h() {
		return null;
	}
	protected void func_70184_a(RayTraceResult p0) { }
}
