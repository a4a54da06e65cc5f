// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.entity.monster;

import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.world.World;

/** A snow golem. */
public class EntitySnowman extends EntityCreature {
	public EntitySnowman(World world) {
		super(world);
		field_70130_N = 0.7F;
		height = 1.9F;
	}
	protected void applyEntityAttributes() {
		super.applyEntityAttributes();
		func_110148_a(SharedMonsterAttributes.MAX_HEALTH).setBaseValue(4.0D);
	}
	protected boolean func_70692_ba() {
		return false;
	}
}
