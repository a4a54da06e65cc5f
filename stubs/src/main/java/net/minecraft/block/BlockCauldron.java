// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.block;

import net.minecraft.block.properties.PropertyInteger;

import net.minecraft.block.material.Material;

public class BlockCauldron extends Block {
	public BlockCauldron() {
		super(Material.field_151576_e);
	}
	public static PropertyInteger field_176591_a;
}
