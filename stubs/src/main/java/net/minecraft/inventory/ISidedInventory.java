// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.inventory;

import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;

public interface ISidedInventory extends IInventory {
	int[] func_180463_a(EnumFacing p0);
	boolean func_180462_a(int p0, ItemStack p1, EnumFacing p2);
	boolean func_180461_b(int p0, ItemStack p1, EnumFacing p2);
}
