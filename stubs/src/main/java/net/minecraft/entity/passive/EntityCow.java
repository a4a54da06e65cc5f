// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.entity.passive;

import net.minecraft.entity.EntityAgeable;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.world.World;

public class EntityCow extends EntityAgeable {
	public EntityCow(World world) {
		super(world);
		field_70130_N = 0.9F;
		height = 1.4F;
	}
	protected void applyEntityAttributes() {
		super.applyEntityAttributes();
		func_110148_a(SharedMonsterAttributes.MAX_HEALTH).setBaseValue(10.0D);
	}
	public EntityCow func_90011_a(EntityAgeable mate) {
		return new EntityCow(field_70170_p);
	}
}
