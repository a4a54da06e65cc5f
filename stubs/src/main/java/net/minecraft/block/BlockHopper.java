// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityHopper;
import net.minecraft.world.World;

public class BlockHopper extends Block implements ITileEntityProvider {
	public BlockHopper() {
		super(Material.IRON);
	}
	public TileEntity func_149915_a(World p0, int p1) {
		return new TileEntityHopper();
	}
}
