// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

/** A firework flying up; it bursts (disappears) when its flight time is over. */
public class EntityFireworkRocket extends Entity {
	private int fireworkAge;
	private int lifetime;

	public EntityFireworkRocket(World world) {
		super(world);
		field_70130_N = 0.25F;
		height = 0.25F;
		lifetime = 10 + (int) (Math.random() * 6) + (int) (Math.random() * 7);
	}
	/**
	 * Ignores the stack's flight and explosions; Minecraft reads both.
	 */
	public EntityFireworkRocket(World world, ItemStack firework, EntityLivingBase shooter) {
		this(world);
		func_70107_b(shooter.field_70165_t, shooter.field_70163_u, shooter.field_70161_v);
		field_70181_x = 0.05D;
	}
	public void func_70071_h_() {
		super.func_70071_h_();
		if (field_70170_p.field_72995_K)
			return;
		field_70159_w *= 1.15D;
		field_70179_y *= 1.15D;
		field_70181_x += 0.04D;
		func_70107_b(field_70165_t + field_70159_w, field_70163_u + field_70181_x, field_70161_v + field_70179_y);
		if (++fireworkAge > lifetime)
			func_70106_y();
	}
}
