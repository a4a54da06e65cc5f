// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.block.properties;

import java.util.Collection;

public interface IProperty<T> {
	Collection<T> func_177700_c();
	String func_177701_a();
	// How a value is written in a block state's text.
	String getName(T value);
}
