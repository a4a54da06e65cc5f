// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.entity;

import net.minecraft.entity.ai.EntityAITasks;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;

public class EntityLiving extends EntityLivingBase {
	public EntityLiving(World p0) {
		super(p0);
	}
	public EntityAITasks field_70715_bh;
	public void func_70624_b(EntityLivingBase p0) { }
	public void func_98053_h(boolean p0) { }
	protected boolean func_184645_a(EntityPlayer p0, EnumHand p1) {
		return false;
	}
	protected boolean func_70692_ba() {
		return false;
	}
}
