// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.client.gui.recipebook;

import java.util.List;
import net.minecraft.client.util.RecipeItemHelper;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.stats.RecipeBook;

public class RecipeList {
	public RecipeList() {
	}
	public boolean func_192708_c() {
		return false;
	}
	public void func_192709_a(IRecipe p0) { }
	public List<IRecipe> func_192711_b() {
		return null;
	}
	public boolean func_194209_a() {
		return false;
	}
	public void func_194210_a(RecipeItemHelper p0, int p1, int p2, RecipeBook p3) { }
	public boolean func_194212_c() {
		return false;
	}
	public void func_194214_a(RecipeBook p0) { }
}
