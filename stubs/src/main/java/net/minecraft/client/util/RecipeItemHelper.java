// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.client.util;

import it.unimi.dsi.fastutil.ints.IntList;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.item.crafting.Ingredient;

/** The items at hand (stacks and how many of each), and whether they are enough for a recipe. */
public class RecipeItemHelper {
	private final List<ItemStack> stacks = new ArrayList<>();
	private final List<Integer> amounts = new ArrayList<>();

	public RecipeItemHelper() {
	}
	public void clear() {
		stacks.clear();
		amounts.clear();
	}
	/** Counts {@code p1} items of the stack's kind as available (empty stacks count nothing). */
	public void accountStack(ItemStack p0, int p1) {
		if (!p0.func_190926_b() && p1 > 0) {
			stacks.add(p0);
			amounts.add(p1);
		}
	}
	/**
	 * True when every non-empty ingredient of the recipe can take its own item from the ones at hand. The id list of
	 * the items used is not filled here.
	 */
	public boolean func_194116_a(IRecipe p0, IntList p1) {
		List<Ingredient> needed = new ArrayList<>();
		for (Ingredient ingredient : p0.func_192400_c()) {
			if (ingredient != Ingredient.field_193370_a && !ingredient.apply(ItemStack.field_190927_a)) {
				needed.add(ingredient);
			}
		}
		int[] left = new int[amounts.size()];
		for (int i = 0; i < left.length; i++) {
			left[i] = amounts.get(i);
		}
		return assign(needed, 0, left);
	}
	/** Tries each available item for ingredient i, backtracking when the rest cannot be served. */
	private boolean assign(List<Ingredient> needed, int i, int[] left) {
		if (i == needed.size()) {
			return true;
		}
		for (int s = 0; s < left.length; s++) {
			if (left[s] > 0 && needed.get(i).apply(stacks.get(s))) {
				left[s]--;
				boolean served = assign(needed, i + 1, left);
				left[s]++;
				if (served) {
					return true;
				}
			}
		}
		return false;
	}
}
