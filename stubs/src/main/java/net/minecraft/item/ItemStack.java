// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.item;

import com.google.common.collect.Multimap;
import java.util.Random;
import net.minecraft.block.Block;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.common.util.INBTSerializable;

public class ItemStack implements INBTSerializable<NBTTagCompound> {
	public ItemStack(Block p0) {
	}
	public ItemStack(Item p0) {
	}
	public ItemStack(Item p0, int p1) {
	}
	public ItemStack(Item p0, int p1, int p2) {
	}
	public ItemStack(Item p0, int p1, int p2, NBTTagCompound p3) {
	}
	public ItemStack(NBTTagCompound p0) {
	}
	public static ItemStack field_190927_a;
	public Multimap<String,AttributeModifier> func_111283_C(EntityEquipmentSlot p0) {
		return null;
	}
	public ItemStack func_151001_c(String p0) {
		return null;
	}
	public int func_190916_E() {
		return 0;
	}
	public void func_190920_e(int p0) { }
	public boolean func_190926_b() {
		return false;
	}
	public boolean func_77942_o() {
		return false;
	}
	public ItemStack func_77946_l() {
		return null;
	}
	public int func_77952_i() {
		return 0;
	}
	public boolean func_77956_u() {
		return false;
	}
	public int func_77958_k() {
		return 0;
	}
	public int func_77960_j() {
		return 0;
	}
	public void func_77964_b(int p0) { }
	public void func_77972_a(int p0, EntityLivingBase p1) { }
	public Item func_77973_b() {
		return null;
	}
	public int func_77976_d() {
		return 0;
	}
	public NBTTagCompound func_77978_p() {
		return null;
	}
	public void func_77982_d(NBTTagCompound p0) { }
	public String func_82833_r() {
		return null;
	}
	public boolean func_82837_s() {
		return false;
	}
	public boolean func_96631_a(int p0, Random p1, EntityPlayerMP p2) {
		return false;
	}
	public String toString() {
		return null;
	}	public NBTTagCompound serializeNBT() {
		return null;
	}
}
