// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.client.gui.recipebook;

import java.util.ArrayList;
import java.util.List;

/** The recipe lists the book currently shows, in order (one page, not drawn). */
public class RecipeBookPage {
	private List<RecipeList> lists = new ArrayList<>();

	public RecipeBookPage() {
	}
	public List<RecipeList> getRecipeLists() {
		return lists;
	}
	public void func_194191_a(int p0, int p1, int p2, int p3, float p4) { }
	public void func_194192_a(List<RecipeList> p0, boolean p1) {
		lists = new ArrayList<>(p0);
	}
}
