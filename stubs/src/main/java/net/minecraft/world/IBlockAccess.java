// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.world;

import net.minecraft.block.state.IBlockState;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;

public interface IBlockAccess {
	default boolean func_175623_d(BlockPos p0) {
		return false;
	}
	default TileEntity func_175625_s(BlockPos p0) {
		return null;
	}
	default IBlockState func_180495_p(BlockPos p0) {
		return null;
	}
}
