// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.block;

import net.minecraft.block.material.Material;

public class BlockCommandBlock extends Block {
	/**
	 * Unlike Minecraft's command block, this one makes no tile entity.
	 */
	public BlockCommandBlock() {
		super(Material.IRON);
	}
}
