// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.client.util;

import java.util.List;

/** Finds the entries that match a search text. */
public interface ISearchTree<T> {
	List<T> func_194038_a(String p0);
}
