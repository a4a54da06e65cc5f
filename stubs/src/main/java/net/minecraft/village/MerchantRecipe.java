// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.village;

import net.minecraft.item.ItemStack;

public class MerchantRecipe {
	public MerchantRecipe(ItemStack p0, ItemStack p1) {
	}
}
