// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.village;

import net.minecraft.item.ItemStack;

/** A trade: the stack a villager wants and the stack it gives for it. */
public class MerchantRecipe {
	private final ItemStack buy;
	private final ItemStack sell;

	public MerchantRecipe(ItemStack buy, ItemStack sell) {
		this.buy = buy;
		this.sell = sell;
	}
	public ItemStack getItemToBuy() {
		return buy;
	}
	public ItemStack getItemToSell() {
		return sell;
	}
}
