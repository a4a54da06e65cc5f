// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.client.util;

import java.util.List;

public interface ISearchTree<T> {
	default List<T> func_194038_a(String p0) {
		return null;
	}
}
