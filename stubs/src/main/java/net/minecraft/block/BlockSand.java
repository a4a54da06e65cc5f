// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.block;

import net.minecraft.block.material.Material;

public class BlockSand extends Block {
	/**
	 * Never falls here.
	 */
	public BlockSand() {
		super(Material.SAND);
	}
}
