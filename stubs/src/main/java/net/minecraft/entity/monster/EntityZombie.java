// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.entity.monster;

import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public class EntityZombie extends EntityCreature implements IMob {
	private boolean child;

	public EntityZombie(World world) {
		super(world);
		field_70130_N = 0.6F;
		height = 1.95F;
	}
	protected void applyEntityAttributes() {
		super.applyEntityAttributes();
		registerAttribute(SharedMonsterAttributes.field_111264_e).setBaseValue(3.0D);
	}
	/**
	 * Only stores the flag; the real zombie also shrinks a baby and raises its speed.
	 */
	public void func_82227_f(boolean child) {
		this.child = child;
	}
	public void func_70014_b(NBTTagCompound nbt) {
		super.func_70014_b(nbt);
		nbt.func_74757_a("IsBaby", child);
	}
	public void func_70037_a(NBTTagCompound nbt) {
		super.func_70037_a(nbt);
		if (nbt.func_74764_b("IsBaby"))
			child = nbt.func_74767_n("IsBaby");
	}
}
