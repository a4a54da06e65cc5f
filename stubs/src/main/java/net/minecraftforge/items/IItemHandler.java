// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraftforge.items;

import net.minecraft.item.ItemStack;

public interface IItemHandler {
	default int getSlots() {
		return 0;
	}
	default ItemStack getStackInSlot(int p0) {
		return null;
	}
	default ItemStack insertItem(int p0, ItemStack p1, boolean p2) {
		return null;
	}
	default boolean isItemValid(int p0, ItemStack p1) {
		return false;
	}
}
