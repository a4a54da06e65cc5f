// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.block;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

import net.minecraft.block.material.Material;

public class BlockFire extends Block {
	public BlockFire() {
		super(Material.field_151576_e);
	}
	public boolean func_176535_e(IBlockAccess p0, BlockPos p1) {
		return false;
	}
	protected boolean func_176537_d(World p0, BlockPos p1) {
		return false;
	}
}
