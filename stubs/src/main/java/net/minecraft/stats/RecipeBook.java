// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.stats;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import net.minecraft.item.crafting.IRecipe;

/** The recipes a player has unlocked, whether the book is open, and its craftable-only filter. */
public class RecipeBook {
	protected final Set<IRecipe> recipes = new LinkedHashSet<>();
	protected boolean isGuiOpen;
	protected boolean isFilteringCraftable;

	public void func_194073_a(IRecipe recipe) {
		recipes.add(recipe);
	}
	public void func_193831_b(IRecipe recipe) {
		recipes.remove(recipe);
	}
	public boolean func_193830_f(IRecipe recipe) {
		return recipes.contains(recipe);
	}
	public List<IRecipe> getUnlocked() {
		return new ArrayList<>(recipes);
	}
	public boolean func_192815_c() {
		return isFilteringCraftable;
	}
	public boolean isGuiOpen() {
		return isGuiOpen;
	}
	public void setGuiOpen(boolean open) {
		isGuiOpen = open;
	}
}
