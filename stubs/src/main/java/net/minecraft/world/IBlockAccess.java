// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.world;

import net.minecraft.block.state.IBlockState;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;

/** Reading the blocks of a world. */
public interface IBlockAccess {
	boolean func_175623_d(BlockPos pos);
	TileEntity func_175625_s(BlockPos pos);
	IBlockState func_180495_p(BlockPos pos);
}
