// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.block;

import net.minecraft.block.material.Material;

/** Flowing water or lava. */
public class BlockDynamicLiquid extends BlockLiquid {
	/**
	 * Never spreads here.
	 */
	public BlockDynamicLiquid(Material material) {
		super(material);
	}
}
