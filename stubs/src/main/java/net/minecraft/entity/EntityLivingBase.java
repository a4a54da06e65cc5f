// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.entity;

import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;

import net.minecraft.world.World;
import net.minecraft.nbt.NBTTagCompound;

public class EntityLivingBase extends Entity {
	public EntityLivingBase(World world) {
		super(world);
	}
	public float func_110138_aP() {
		return 0.0F;
	}
	public IAttributeInstance func_110148_a(IAttribute p0) {
		return null;
	}
	public ItemStack func_184582_a(EntityEquipmentSlot p0) {
		return null;
	}
	public ItemStack func_184586_b(EnumHand p0) {
		return null;
	}
	public void func_184609_a(EnumHand p0) { }
	public void func_184611_a(EnumHand p0, ItemStack p1) { }
	public ItemStack func_184614_ca() {
		return null;
	}
	public void func_70604_c(EntityLivingBase p0) { }
	public void func_70606_j(float p0) { }
	public boolean func_184603_cC() {
		return false;
	}
	public boolean func_190631_cK() {
		return false;
	}
	public boolean func_70648_aU() {
		return false;
	}
	protected void func_70665_d(DamageSource p0, float p1) { }	public void func_70014_b(NBTTagCompound compound) {
	}
	public void func_70037_a(NBTTagCompound compound) {
	}
}
