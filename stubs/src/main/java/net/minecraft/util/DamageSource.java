// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.util;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;

public class DamageSource {
	public String field_76373_n;
	public static DamageSource func_76358_a(EntityLivingBase p0) {
		return null;
	}
	public Entity func_76346_g() {
		return null;
	}
}
