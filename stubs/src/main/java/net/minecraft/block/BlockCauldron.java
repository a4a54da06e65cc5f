// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyInteger;

public class BlockCauldron extends Block {
	// Water level 0 (empty) to 3 (full).
	public static final PropertyInteger field_176591_a = PropertyInteger.create("level", 0, 3);

	public BlockCauldron() {
		super(Material.IRON, field_176591_a);
	}
}
