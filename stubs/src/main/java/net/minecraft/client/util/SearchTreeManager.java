// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.client.util;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.gui.recipebook.RecipeList;

/** The client's search trees, one per key. */
public class SearchTreeManager {
	public static final SearchTreeManager.Key<RecipeList> field_194012_b = new SearchTreeManager.Key<>();
	private final Map<SearchTreeManager.Key<?>, ISearchTree<?>> trees = new HashMap<>();

	public <T> void register(SearchTreeManager.Key<T> key, ISearchTree<T> tree) {
		trees.put(key, tree);
	}
	@SuppressWarnings("unchecked")
	public <T> ISearchTree<T> get(SearchTreeManager.Key<T> key) {
		return (ISearchTree<T>) trees.get(key);
	}

	public static class Key<T> {
	}
}
