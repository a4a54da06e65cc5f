// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyInteger;

/** Still water or lava; level 0 is a source. */
public class BlockLiquid extends Block {
	private static final PropertyInteger LEVEL = PropertyInteger.create("level", 0, 15);

	public BlockLiquid(Material material) {
		super(material, LEVEL);
	}
	public boolean func_149703_v() {
		return false;
	}
}
