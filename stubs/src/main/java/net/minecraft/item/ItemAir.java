// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.item;

import net.minecraft.block.Block;

public class ItemAir extends Item {
	private final Block block;

	public ItemAir(Block block) {
		this.block = block;
	}
	public String func_77658_a() {
		return block.getUnlocalizedName();
	}
	public String func_77667_c(ItemStack p0) {
		return block.getUnlocalizedName();
	}
}
