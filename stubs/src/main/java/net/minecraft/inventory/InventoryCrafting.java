// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.inventory;

import net.minecraft.item.ItemStack;

public class InventoryCrafting implements IInventory {
	public int func_174922_i() {
		return 0;
	}
	public int func_174923_h() {
		return 0;
	}
	public ItemStack func_70463_b(int p0, int p1) {
		return null;
	}
}
