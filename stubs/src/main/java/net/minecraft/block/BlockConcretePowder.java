// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.IBlockState;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/** Coloured powder that turns into concrete of its colour when it touches water. */
public class BlockConcretePowder extends Block {
	public static final PropertyEnum<EnumDyeColor> field_192426_a = PropertyEnum.create("color", EnumDyeColor.class);

	public BlockConcretePowder() {
		super(Material.SAND, field_192426_a);
	}
	/**
	 * In Minecraft, powder that does not harden starts to fall; this stub never falls.
	 */
	public void func_176213_c(World p0, BlockPos p1, IBlockState p2) {
		tryTouchWater(p0, p1, p2);
	}
	public void func_189540_a(IBlockState p0, World p1, BlockPos p2, Block p3, BlockPos p4) {
		tryTouchWater(p1, p2, p0);
	}
	// Fell and landed at p1 on p3 (p2 is the falling state): in water it hardens at once.
	public void func_176502_a_(World p0, BlockPos p1, IBlockState p2, IBlockState p3) {
		if (p3.getMaterial() == Material.WATER) {
			p0.func_175656_a(p1, concrete(p2));
		}
	}
	// True when it hardened.
	protected boolean tryTouchWater(World world, BlockPos pos, IBlockState state) {
		for (EnumFacing side : EnumFacing.values()) {
			if (side != EnumFacing.DOWN && world.func_180495_p(pos.func_177972_a(side)).getMaterial() == Material.WATER) {
				world.func_175656_a(pos, concrete(state));
				return true;
			}
		}
		return false;
	}
	// Concrete of the powder's colour.
	private IBlockState concrete(IBlockState powder) {
		Block concrete = Block.field_149771_c.func_82594_a(new ResourceLocation("concrete"));
		return concrete.func_176223_P().func_177226_a(field_192426_a, powder.func_177229_b(field_192426_a));
	}
}
