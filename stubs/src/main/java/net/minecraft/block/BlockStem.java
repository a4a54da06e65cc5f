// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyInteger;

public class BlockStem extends Block {
	private static final PropertyInteger AGE = PropertyInteger.create("age", 0, 7);

	public BlockStem() {
		// Minecraft's stem also has a facing property; this one has only age.
		super(Material.PLANTS, AGE);
	}
}
