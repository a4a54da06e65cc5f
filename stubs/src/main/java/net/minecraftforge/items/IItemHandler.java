// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraftforge.items;

import net.minecraft.item.ItemStack;

/** Slots that items can be put into. */
public interface IItemHandler {
	/**
	 * Forge also declares extractItem and getSlotLimit.
	 */
	int getSlots();
	ItemStack getStackInSlot(int slot);
	/** Puts what fits of the stack into the slot (nothing changes when simulate); returns what did not fit. */
	ItemStack insertItem(int slot, ItemStack stack, boolean simulate);
	boolean isItemValid(int slot, ItemStack stack);
}
