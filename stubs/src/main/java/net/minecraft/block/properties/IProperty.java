// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.block.properties;

import java.util.Collection;

public interface IProperty<T> {
	default Collection<Integer> func_177700_c() {
		return null;
	}
	default String func_177701_a() {
		return null;
	}
}
