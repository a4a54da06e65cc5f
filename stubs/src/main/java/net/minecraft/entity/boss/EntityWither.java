// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.entity.boss;

import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.monster.IMob;
import net.minecraft.world.World;

/** The wither: a boss (not isNonBoss). */
public class EntityWither extends EntityCreature implements IMob {
	public EntityWither(World world) {
		super(world);
		field_70130_N = 0.9F;
		height = 3.5F;
	}
	protected void applyEntityAttributes() {
		super.applyEntityAttributes();
		func_110148_a(SharedMonsterAttributes.MAX_HEALTH).setBaseValue(300.0D);
		registerAttribute(SharedMonsterAttributes.field_111264_e);
	}
	public boolean func_184222_aU() {
		return false;
	}
}
