// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.client.util;

import it.unimi.dsi.fastutil.ints.IntList;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;

public class RecipeItemHelper {
	public RecipeItemHelper() {
	}
	public void accountStack(ItemStack p0, int p1) { }
	public boolean func_194116_a(IRecipe p0, IntList p1) {
		return false;
	}
}
