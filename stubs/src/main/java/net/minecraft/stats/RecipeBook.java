// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.stats;

import net.minecraft.item.crafting.IRecipe;

public class RecipeBook {
	public boolean func_192815_c() {
		return false;
	}
	public boolean func_193830_f(IRecipe p0) {
		return false;
	}
	public void func_193831_b(IRecipe p0) { }
	public void func_194073_a(IRecipe p0) { }
}
