// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.block;

import java.util.List;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

public class BlockGrass extends Block {
	public BlockGrass() {
		super(Material.GRASS);
	}
	// Broken grass gives dirt.
	public List<ItemStack> getDrops(IBlockAccess world, BlockPos pos, IBlockState state, int fortune) {
		return Blocks.field_150346_d.getDrops(world, pos, Blocks.field_150346_d.func_176223_P(), fortune);
	}
}
