// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.item;

import java.util.List;
import java.util.Set;
import net.minecraft.block.Block;
import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.registry.RegistryNamespaced;
import net.minecraft.world.World;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class Item extends IForgeRegistryEntry.Impl<Item> {
	public Item() {
	}
	public static RegistryNamespaced<ResourceLocation,Item> field_150901_e;
	public static Item func_111206_d(String p0) {
		return null;
	}
	public static Item func_150898_a(Block p0) {
		return null;
	}
	public void func_150895_a(CreativeTabs p0, NonNullList<ItemStack> p1) { }
	public ItemStack func_190903_i() {
		return null;
	}
	public void func_77624_a(ItemStack p0, World p1, List<String> p2, ITooltipFlag p3) { }
	public Item func_77625_d(int p0) {
		return null;
	}
	public Item func_77637_a(CreativeTabs p0) {
		return null;
	}
	public CreativeTabs func_77640_w() {
		return null;
	}
	public boolean func_77645_m() {
		return false;
	}
	public Item func_77655_b(String p0) {
		return null;
	}
	public Item func_77656_e(int p0) {
		return null;
	}
	public String func_77658_a() {
		return null;
	}
	public ActionResult<ItemStack> func_77659_a(World p0, EntityPlayer p1, EnumHand p2) {
		return null;
	}
	public EnumAction func_77661_b(ItemStack p0) {
		return null;
	}
	public void func_77663_a(ItemStack p0, World p1, Entity p2, int p3, boolean p4) { }
	public ModelBiped getArmorModel(EntityLivingBase p0, ItemStack p1, EntityEquipmentSlot p2, ModelBiped p3) {
		return null;
	}
	public String getArmorTexture(ItemStack p0, Entity p1, EntityEquipmentSlot p2, String p3) {
		return null;
	}
	public CreativeTabs[] getCreativeTabs() {
		return null;
	}
	public Set<String> getToolClasses(ItemStack p0) {
		return null;
	}
	public void onArmorTick(World p0, EntityPlayer p1, ItemStack p2) { }
	public boolean func_111207_a(ItemStack p0, EntityPlayer p1, EntityLivingBase p2, EnumHand p3) {
		return false;
	}
	public EnumActionResult func_180614_a(EntityPlayer p0, World p1, BlockPos p2, EnumHand p3, EnumFacing p4, float p5, float p6, float p7) {
		return null;
	}
	public boolean func_77644_a(ItemStack p0, EntityLivingBase p1, EntityLivingBase p2) {
		return false;
	}
	public String func_77657_g(ItemStack p0) {
		return null;
	}
	public String func_77667_c(ItemStack p0) {
		return null;
	}
	public int getDamage(ItemStack p0) {
		return 0;
	}
	public boolean isValidArmor(ItemStack p0, EntityEquipmentSlot p1, Entity p2) {
		return false;
	}

	public static enum ToolMaterial {
		WOOD;
	}
}
