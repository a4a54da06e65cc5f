// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.entity;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.world.World;

/** An animal or villager that grows up: a negative age means a baby, which counts up to 0 (adult). */
public class EntityAgeable extends EntityCreature {
	private static final DataParameter<Boolean> field_184751_bv = EntityDataManager.func_187226_a(EntityAgeable.class, DataSerializers.field_187198_h);
	protected int growingAge;

	public EntityAgeable(World world) {
		super(world);
	}
	protected void func_70088_a() {
		super.func_70088_a();
		field_70180_af.func_187214_a(field_184751_bv, false);
	}
	/** A new entity of the same kind (null for kinds that have no young). */
	public EntityAgeable func_90011_a(EntityAgeable mate) {
		return null;
	}
	/** Animals and villagers stay. */
	protected boolean func_70692_ba() {
		return false;
	}
	public void setGrowingAge(int age) {
		growingAge = age;
		field_70180_af.func_187227_b(field_184751_bv, age < 0);
	}
	public void func_70071_h_() {
		super.func_70071_h_();
		// Unlike Minecraft, a positive age never counts down toward 0 here.
		if (!field_70170_p.field_72995_K && growingAge < 0)
			setGrowingAge(growingAge + 1);
	}
	public void func_70014_b(NBTTagCompound nbt) {
		super.func_70014_b(nbt);
		nbt.func_74768_a("Age", growingAge);
	}
	public void func_70037_a(NBTTagCompound nbt) {
		super.func_70037_a(nbt);
		if (nbt.func_74764_b("Age"))
			setGrowingAge(nbt.func_74762_e("Age"));
	}
}
