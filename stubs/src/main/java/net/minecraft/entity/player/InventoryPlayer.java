// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.entity.player;

import net.minecraft.client.util.RecipeItemHelper;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

public class InventoryPlayer implements IInventory {
	public NonNullList<ItemStack> field_70460_b;
	public int field_70461_c;
	public NonNullList<ItemStack> field_70462_a;
	public boolean func_191971_c(int p0, ItemStack p1) {
		return false;
	}
	public void func_194016_a(RecipeItemHelper p0, boolean p1) { }
	public boolean func_70441_a(ItemStack p0) {
		return false;
	}
}
