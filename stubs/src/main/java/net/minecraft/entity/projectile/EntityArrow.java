// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.entity.projectile;

import net.minecraft.entity.Entity;
import net.minecraft.entity.IProjectile;

import net.minecraft.world.World;

public class EntityArrow extends Entity implements IProjectile {
	public EntityArrow(World world) {
		super(world);
	}
	public int field_70249_b;
	public Entity field_70250_c;
	public EntityArrow.PickupStatus field_70251_a;
	public boolean func_70241_g() {
		return false;
	}
	public void func_70243_d(boolean p0) { }

	public static enum PickupStatus {
		;
	}
}
