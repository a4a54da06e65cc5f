// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.entity.passive;

import net.minecraft.entity.EntityAgeable;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.world.World;

public class EntityChicken extends EntityAgeable {
	public EntityChicken(World world) {
		super(world);
		field_70130_N = 0.4F;
		height = 0.7F;
	}
	protected void applyEntityAttributes() {
		super.applyEntityAttributes();
		func_110148_a(SharedMonsterAttributes.MAX_HEALTH).setBaseValue(4.0D);
	}
	/**
	 * Lays no eggs, unlike Minecraft.
	 */
	public EntityChicken func_90011_a(EntityAgeable mate) {
		return new EntityChicken(field_70170_p);
	}
}
