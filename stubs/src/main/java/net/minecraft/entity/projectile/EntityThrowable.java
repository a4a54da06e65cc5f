// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.entity.projectile;

import java.util.Random;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.IProjectile;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;

/**
 * A thrown thing. Each tick it flies along its motion (gravity 0.03, drag 0.99); whatever it meets first, an entity
 * (not its thrower during its first 5 ticks, nor ignoreEntity) or a block, goes to func_70184_a.
 */
public abstract class EntityThrowable extends Entity implements IProjectile {
	public Entity field_184539_c;
	protected EntityLivingBase field_70192_c;
	private final Random random = new Random();

	public EntityThrowable(World world) {
		super(world);
		field_70130_N = 0.25F;
		height = 0.25F;
	}
	public EntityLivingBase func_85052_h() {
		return field_70192_c;
	}
	/** Aims along the shooter's pitch and yaw (pitch raised by pitchOffset) and adds the shooter's motion. */
	public void func_184538_a(Entity shooter, float pitch, float yaw, float pitchOffset, float velocity, float inaccuracy) {
		Vec3d dir = Entity.direction(pitch + pitchOffset, yaw);
		shoot(dir.field_72450_a, dir.field_72448_b, dir.field_72449_c, velocity, inaccuracy);
		field_70159_w += shooter.field_70159_w;
		field_70179_y += shooter.field_70179_y;
		if (!shooter.onGround)
			field_70181_x += shooter.field_70181_x;
	}
	/** Sets the motion: the direction, a little randomised by inaccuracy, at the given speed. */
	public void shoot(double x, double y, double z, float velocity, float inaccuracy) {
		double len = Math.sqrt(x * x + y * y + z * z);
		x = x / len + random.nextGaussian() * 0.0075D * inaccuracy;
		y = y / len + random.nextGaussian() * 0.0075D * inaccuracy;
		z = z / len + random.nextGaussian() * 0.0075D * inaccuracy;
		field_70159_w = x * velocity;
		field_70181_x = y * velocity;
		field_70179_y = z * velocity;
		field_70177_z = (float) Math.toDegrees(Math.atan2(-x, z));
		field_70125_A = (float) Math.toDegrees(-Math.atan2(y, Math.sqrt(x * x + z * z)));
	}
	public void func_70071_h_() {
		super.func_70071_h_();
		if (field_70170_p.field_72995_K || isDead)
			return;
		RayTraceResult hit = traceMotion(field_70173_aa < 5 ? field_70192_c : null, field_184539_c);
		if (hit != null)
			func_70184_a(hit);
		if (isDead)
			return;
		func_70107_b(field_70165_t + field_70159_w, field_70163_u + field_70181_x, field_70161_v + field_70179_y);
		// Drag stays 0.99 even in water, where the game uses 0.8.
		field_70159_w *= 0.99D;
		field_70181_x = field_70181_x * 0.99D - 0.03D;
		field_70179_y *= 0.99D;
	}
	/** What hitting something does. */
	protected abstract void func_70184_a(RayTraceResult result);
}
