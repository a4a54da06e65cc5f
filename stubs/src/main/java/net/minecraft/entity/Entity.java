// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.entity;

import java.util.UUID;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.Vec2f;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraftforge.common.capabilities.ICapabilityProvider;

public class Entity implements ICommandSender, ICapabilityProvider {
	public Entity(World world) {
	}
	public float field_70125_A;
	public float field_70130_N;
	public double field_70159_w;
	public double field_70161_v;
	public double field_70163_u;
	public double field_70165_t;
	public World field_70170_p;
	public int field_70173_aa;
	public float field_70177_z;
	public double field_70179_y;
	protected EntityDataManager field_70180_af;
	public double field_70181_x;
	public int field_71088_bW;
	public boolean field_98038_p;
	public UUID func_110124_au() {
		return null;
	}
	public EntityItem func_145779_a(Item p0, int p1) {
		return null;
	}
	public int func_145782_y() {
		return 0;
	}
	public AxisAlignedBB func_174813_aQ() {
		return null;
	}
	public void func_184201_a(EntityEquipmentSlot p0, ItemStack p1) { }
	public Entity func_184204_a(int p0) {
		return null;
	}
	public boolean func_184205_a(Entity p0, boolean p1) {
		return false;
	}
	public EntityDataManager func_184212_Q() {
		return null;
	}
	public boolean func_184222_aU() {
		return false;
	}
	public Vec2f func_189653_aC() {
		return null;
	}
	public void func_70012_b(double p0, double p1, double p2, float p3, float p4) { }
	protected void func_70014_b(NBTTagCompound p0) { }
	public void func_70015_d(int p0) { }
	public void func_70020_e(NBTTagCompound p0) { }
	public void func_70024_g(double p0, double p1, double p2) { }
	public void func_70030_z() { }
	protected void func_70037_a(NBTTagCompound p0) { }
	public Vec3d func_70040_Z() {
		return null;
	}
	public float func_70047_e() {
		return 0.0F;
	}
	public void func_70080_a(double p0, double p1, double p2, float p3, float p4) { }
	protected void func_70088_a() { }
	public boolean func_70093_af() {
		return false;
	}
	public boolean func_70097_a(DamageSource p0, float p1) {
		return false;
	}
	public EntityItem func_70099_a(ItemStack p0, float p1) {
		return null;
	}
	public void func_70106_y() { }
	public void func_70107_b(double p0, double p1, double p2) { }
	public void func_96094_a(String p0) { }
	public boolean isCreatureType(EnumCreatureType p0, boolean p1) {
		return false;
	}
	public boolean func_70027_ad() {
		return false;
	}
	public boolean func_70104_M() {
		return false;
	}
}
