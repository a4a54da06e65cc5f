// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.entity.projectile;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.IProjectile;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;

/**
 * An arrow. It flies along its motion (gravity 0.05, drag 0.99); an entity it meets takes speed x 2 damage (+1 when
 * critical) from "arrow" and the arrow is gone; a block stops it, and it stays there for 1200 ticks.
 */
public class EntityArrow extends Entity implements IProjectile {
	public Entity field_70250_c;
	public EntityArrow.PickupStatus field_70251_a = PickupStatus.DISALLOWED;
	public int field_70249_b;
	private boolean critical;
	private boolean inGround;
	private int ticksInGround;
	protected double damage = 2.0D;

	public EntityArrow(World world) {
		super(world);
		field_70130_N = 0.5F;
		height = 0.5F;
	}
	public boolean func_70241_g() {
		return critical;
	}
	public void func_70243_d(boolean critical) {
		this.critical = critical;
	}
	public void func_70071_h_() {
		super.func_70071_h_();
		if (field_70170_p.field_72995_K || isDead)
			return;
		if (field_70249_b > 0)
			field_70249_b--;
		if (inGround) {
			if (++ticksInGround >= 1200)
				func_70106_y();
			return;
		}
		RayTraceResult hit = traceMotion(field_70173_aa < 5 ? field_70250_c : null, null);
		if (hit != null && hit.field_72308_g != null) {
			double speed = Math.sqrt(field_70159_w * field_70159_w + field_70181_x * field_70181_x + field_70179_y * field_70179_y);
			// Critical adds exactly 1 here; the game adds a random 0 to amount / 2 + 1 instead.
			float amount = (float) Math.ceil(speed * damage) + (critical ? 1 : 0);
			if (hit.field_72308_g.func_70097_a(new DamageSource("arrow", field_70250_c == null ? this : field_70250_c), amount)) {
				if (hit.field_72308_g instanceof EntityLivingBase)
					arrowHit((EntityLivingBase) hit.field_72308_g);
				func_70106_y();
			} else {
				field_70159_w *= -0.1D;
				field_70181_x *= -0.1D;
				field_70179_y *= -0.1D;
			}
			return;
		}
		if (hit != null) {
			func_70107_b(hit.field_72307_f.field_72450_a, hit.field_72307_f.field_72448_b, hit.field_72307_f.field_72449_c);
			field_70159_w = field_70181_x = field_70179_y = 0;
			inGround = true;
			field_70249_b = 7;
			critical = false;
			return;
		}
		func_70107_b(field_70165_t + field_70159_w, field_70163_u + field_70181_x, field_70161_v + field_70179_y);
		// Drag stays 0.99 even in water, where the game uses 0.6.
		field_70159_w *= 0.99D;
		field_70181_x = field_70181_x * 0.99D - 0.05D;
		field_70179_y *= 0.99D;
	}
	/** After hitting a living entity. */
	protected void arrowHit(EntityLivingBase living) {
	}

	public static enum PickupStatus {
		DISALLOWED, ALLOWED, CREATIVE_ONLY;
	}
}
