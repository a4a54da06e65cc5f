// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.entity.effect;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

/**
 * A lightning strike (added with World.func_72942_c). On its first tick it strikes every entity within 3 blocks
 * (unless it is only an effect); it is gone after two ticks.
 */
public class EntityLightningBolt extends Entity {
	private boolean effectOnly;
	private int lightningState = 2;

	public EntityLightningBolt(World world) {
		super(world);
	}
	public EntityLightningBolt(World world, double x, double y, double z, boolean effectOnly) {
		this(world);
		func_70012_b(x, y, z, 0.0F, 0.0F);
		this.effectOnly = effectOnly;
	}
	public void func_70071_h_() {
		super.func_70071_h_();
		if (field_70170_p.field_72995_K)
			return;
		// Minecraft also lights fire and strikes on later ticks.
		if (lightningState == 2 && !effectOnly)
			for (Entity e : field_70170_p.func_175674_a(this, func_174813_aQ().func_72314_b(3.0D, 3.0D, 3.0D), null))
				e.onStruckByLightning(this);
		if (--lightningState < 0)
			func_70106_y();
	}
}
