// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.client.gui.recipebook;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import net.minecraft.client.util.RecipeItemHelper;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.stats.RecipeBook;

/** Recipes shown together in one book slot, with which of them are known, fit the grid and can be crafted. */
public class RecipeList {
	private final List<IRecipe> recipes = new ArrayList<>();
	private final Set<IRecipe> known = new HashSet<>();
	private final Set<IRecipe> fitting = new HashSet<>();
	private final Set<IRecipe> craftable = new HashSet<>();

	public RecipeList() {
	}
	public boolean func_192708_c() {
		return !craftable.isEmpty();
	}
	public void func_192709_a(IRecipe p0) {
		recipes.add(p0);
	}
	public List<IRecipe> func_192711_b() {
		return recipes;
	}
	public boolean func_194209_a() {
		return !known.isEmpty();
	}
	/** A recipe fits when it is known and fits a width x height grid; it is craftable when it fits and the helper's items make it. */
	public void func_194210_a(RecipeItemHelper p0, int p1, int p2, RecipeBook p3) {
		fitting.clear();
		craftable.clear();
		for (IRecipe recipe : recipes) {
			if (recipe.func_194133_a(p1, p2) && p3.func_193830_f(recipe)) {
				fitting.add(recipe);
				if (p0.func_194116_a(recipe, null)) {
					craftable.add(recipe);
				}
			}
		}
	}
	public boolean func_194212_c() {
		return !fitting.isEmpty();
	}
	public void func_194214_a(RecipeBook p0) {
		known.clear();
		for (IRecipe recipe : recipes) {
			if (p0.func_193830_f(recipe)) {
				known.add(recipe);
			}
		}
	}
}
