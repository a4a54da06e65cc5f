// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.block;

import java.util.Random;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

import net.minecraft.block.material.Material;

public class BlockSapling extends Block {
	public BlockSapling() {
		super(Material.field_151576_e);
	}
	public void func_176476_e(World p0, BlockPos p1, IBlockState p2, Random p3) { }
}
