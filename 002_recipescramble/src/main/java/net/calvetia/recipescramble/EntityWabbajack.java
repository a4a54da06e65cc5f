/*
 * A thrown projectile that carries its source ItemStack and passes impacts to
 * CommonProxy.wabbajack. Hitting an EntityLivingBase other than the thrower calls func_77644_a; a
 * result with no entity calls hitEntity. Both remove the projectile where field_72995_K is false,
 * and any other entity hit is ignored.
 */
package net.calvetia.recipescramble;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.IProjectile;
import net.minecraft.entity.projectile.EntityThrowable;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;

public class EntityWabbajack extends EntityThrowable implements IProjectile {
	ItemStack orig;

	public EntityWabbajack(World worldIn) {
		super(worldIn);
	}
	
	@Override
	protected void func_70184_a(RayTraceResult result) {
		if (result.field_72308_g != null) {
			if (result.field_72308_g instanceof EntityLivingBase && result.field_72308_g != field_70192_c) {
				CommonProxy.wabbajack.func_77644_a(orig, (EntityLivingBase) result.field_72308_g, field_70192_c);
				if(!field_70170_p.field_72995_K) func_70106_y();
			}
		} else {
			CommonProxy.wabbajack.hitEntity(field_70170_p, field_70192_c, result, orig);
			if(!field_70170_p.field_72995_K) func_70106_y();
		}
	}

	/**
	 * orig stays null unless set here, and both impact handlers receive it.
	 */
	public void setItemStack(ItemStack orig) {
		this.orig = orig;
	}
	
	public void setThrower(EntityLivingBase thrower) {
		this.field_70192_c = thrower;
	}
}
