// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityDropper;
import net.minecraft.world.World;

public class BlockDropper extends Block implements ITileEntityProvider {
	public BlockDropper() {
		super(Material.field_151576_e);
	}
	public TileEntity func_149915_a(World p0, int p1) {
		return new TileEntityDropper();
	}
}
