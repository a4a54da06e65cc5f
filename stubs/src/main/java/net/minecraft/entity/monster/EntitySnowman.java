// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.entity.monster;

import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.init.Blocks;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/** A snow golem. Where it stands on a block, it leaves a snow layer. */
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
	public void func_70071_h_() {
		super.func_70071_h_();
		if (field_70170_p.field_72995_K || isDead)
			return;
		BlockPos feet = new BlockPos(field_70165_t, field_70163_u, field_70161_v);
		// No temperature or mobGriefing check, unlike Minecraft; it never melts.
		if (field_70170_p.func_175623_d(feet) && !field_70170_p.func_175623_d(feet.func_177977_b()))
			field_70170_p.func_175656_a(feet, Blocks.field_150431_aC.func_176223_P());
	}
}
