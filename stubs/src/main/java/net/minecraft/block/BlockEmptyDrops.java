// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.block;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

public class BlockEmptyDrops extends Block {
	public BlockEmptyDrops(Material material) {
		super(material);
	}
	public List<ItemStack> getDrops(IBlockAccess world, BlockPos pos, IBlockState state, int fortune) {
		return new ArrayList<ItemStack>();
	}
}
