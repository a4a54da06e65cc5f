// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.block;

import java.util.List;
import java.util.Random;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.registry.RegistryNamespacedDefaultedByKey;
import net.minecraft.world.World;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class Block extends IForgeRegistryEntry.Impl<Block> {
	public Block(Material p0) {
	}
	public static RegistryNamespacedDefaultedByKey<ResourceLocation,Block> field_149771_c;
	public static AxisAlignedBB field_185505_j;
	protected boolean field_149758_A;
	protected int field_149784_t;
	public static int func_149682_b(Block p0) {
		return 0;
	}
	public Block func_149647_a(CreativeTabs p0) {
		return null;
	}
	public Block func_149663_c(String p0) {
		return null;
	}
	public boolean func_149703_v() {
		return false;
	}
	public BlockStateContainer func_176194_O() {
		return null;
	}
	public IBlockState func_176223_P() {
		return null;
	}
	public void func_180663_b(World p0, BlockPos p1, IBlockState p2) { }
	public void func_185477_a(IBlockState p0, World p1, BlockPos p2, AxisAlignedBB p3, List<AxisAlignedBB> p4, Entity p5, boolean p6) { }
	public String toString() {
		return null;
	}
	public boolean func_149716_u() {
		return false;
	}
	public boolean func_176196_c(World p0, BlockPos p1) {
		return false;
	}
	public void func_176213_c(World p0, BlockPos p1, IBlockState p2) { }
	public void func_180650_b(World p0, BlockPos p1, IBlockState p2, Random p3) { }
	public void func_180655_c(IBlockState p0, World p1, BlockPos p2, Random p3) { }
	public boolean hasTileEntity(IBlockState p0) {
		return false;
	}
}
