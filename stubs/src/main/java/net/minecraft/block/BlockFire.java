// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

public class BlockFire extends Block {
	private static final PropertyInteger AGE = PropertyInteger.create("age", 0, 15);

	public BlockFire() {
		super(Material.FIRE, AGE);
	}
	public boolean func_149703_v() {
		return false;
	}
	// Whether the block at p1 burns.
	public boolean func_176535_e(IBlockAccess p0, BlockPos p1) {
		Material m = p0.func_180495_p(p1).getMaterial();
		return m == Material.WOOD || m == Material.CLOTH || m == Material.LEAVES || m == Material.PLANTS;
	}
	// Rain puts fire out.
	protected boolean func_176537_d(World p0, BlockPos p1) {
		// Minecraft needs rain at or beside the fire.
		return p0.func_72896_J();
	}
}
