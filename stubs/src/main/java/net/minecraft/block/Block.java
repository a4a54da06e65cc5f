// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.block;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.registry.RegistryNamespacedDefaultedByKey;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.registries.IForgeRegistryEntry;

/**
 * A block type. Its states are every combination of its properties' values (createBlockState);
 * a state's metadata is its index in that list.
 */
public class Block extends IForgeRegistryEntry.Impl<Block> {
	// Block.REGISTRY (unknown names give air); ForgeRegistries.BLOCKS keeps it filled.
	public static final RegistryNamespacedDefaultedByKey<ResourceLocation,Block> field_149771_c = new RegistryNamespacedDefaultedByKey<ResourceLocation,Block>(new ResourceLocation("air"));
	public static final AxisAlignedBB field_185505_j = new AxisAlignedBB(0.0D, 0.0D, 0.0D, 1.0D, 1.0D, 1.0D);
	protected static final Random RANDOM = new Random();

	protected boolean field_149758_A;
	protected int field_149784_t;
	protected final Material material;
	private final IProperty<?>[] properties;
	private final BlockStateContainer blockState;
	private String unlocalizedName;
	private CreativeTabs tab;

	public Block(Material p0) {
		this(p0, new IProperty<?>[0]);
	}
	public Block(Material material, IProperty<?>... properties) {
		this.material = material;
		this.properties = properties;
		blockState = createBlockState();
		field_149758_A = this instanceof ITileEntityProvider;
	}
	protected BlockStateContainer createBlockState() {
		return new BlockStateContainer(this, properties);
	}
	public static int func_149682_b(Block p0) {
		return field_149771_c.getIDForObject(p0);
	}
	public Material getMaterial() {
		return material;
	}
	public Block func_149647_a(CreativeTabs p0) {
		tab = p0;
		return this;
	}
	public CreativeTabs getCreativeTab() {
		return tab;
	}
	public Block func_149663_c(String p0) {
		unlocalizedName = p0;
		return this;
	}
	public String getUnlocalizedName() {
		return "tile." + unlocalizedName;
	}
	public boolean func_149703_v() {
		return material != Material.AIR;
	}
	public BlockStateContainer func_176194_O() {
		return blockState;
	}
	public IBlockState func_176223_P() {
		return blockState.getBaseState();
	}
	public int getMetaFromState(IBlockState state) {
		// Unlike Minecraft, where a state with properties makes this throw unless a subclass
		// overrides it, here it is the state's index, and 0 for a state not in the list.
		return Math.max(0, blockState.func_177619_a().indexOf(state));
	}
	public IBlockState getStateFromMeta(int meta) {
		List<IBlockState> states = blockState.func_177619_a();
		// Minecraft gives the default state for any meta.
		return meta >= 0 && meta < states.size() ? states.get(meta) : func_176223_P();
	}
	// The item breaking the block gives: its own.
	public Item func_180660_a(IBlockState p0, Random p1, int p2) {
		return Item.func_150898_a(this);
	}
	// The metadata of the dropped item, if that item has subtypes.
	public int damageDropped(IBlockState state) {
		// Minecraft's Block returns 0 here.
		return getMetaFromState(state);
	}
	public List<ItemStack> getDrops(IBlockAccess world, BlockPos pos, IBlockState state, int fortune) {
		List<ItemStack> drops = new ArrayList<ItemStack>();
		Item item = func_180660_a(state, RANDOM, fortune);
		ItemStack stack = new ItemStack(item, 1, item.getHasSubtypes() ? damageDropped(state) : 0);
		if (!stack.func_190926_b()) {
			drops.add(stack);
		}
		return drops;
	}
	// Broken or replaced by another block: its tile entity goes with it.
	public void func_180663_b(World p0, BlockPos p1, IBlockState p2) {
		if (hasTileEntity(p2))
			p0.removeTileEntity(p1);
	}
	// Solid blocks collide as a full cube.
	public void func_185477_a(IBlockState p0, World p1, BlockPos p2, AxisAlignedBB p3, List<AxisAlignedBB> p4, Entity p5, boolean p6) {
		// Minecraft uses the state's collision box here, not the material.
		if (material.isSolid()) {
			AxisAlignedBB box = field_185505_j.func_186670_a(p2);
			if (p3.func_72326_a(box)) {
				p4.add(box);
			}
		}
	}
	public boolean func_149716_u() {
		return field_149758_A;
	}
	public boolean hasTileEntity(IBlockState p0) {
		return func_149716_u();
	}
	public TileEntity createTileEntity(World world, IBlockState state) {
		return this instanceof ITileEntityProvider ? ((ITileEntityProvider) this).func_149915_a(world, getMetaFromState(state)) : null;
	}
	// Only where the block there can be replaced (air, liquid, fire, snow layer).
	public boolean func_176196_c(World p0, BlockPos p1) {
		return p0.func_180495_p(p1).getMaterial().isReplaceable();
	}
	public void func_176213_c(World p0, BlockPos p1, IBlockState p2) { }
	// A neighbouring block (at p4) changed.
	public void func_189540_a(IBlockState p0, World p1, BlockPos p2, Block p3, BlockPos p4) { }
	public void func_180650_b(World p0, BlockPos p1, IBlockState p2, Random p3) { }
	public void func_180655_c(IBlockState p0, World p1, BlockPos p2, Random p3) { }
	public String toString() {
		return "Block{" + getRegistryName() + "}";
	}
}
