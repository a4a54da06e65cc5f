// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.client.util;

import net.minecraft.client.gui.recipebook.RecipeList;

public class SearchTreeManager {
	public static SearchTreeManager.Key<RecipeList> field_194012_b;

	public static class Key<T> {
	}
}
