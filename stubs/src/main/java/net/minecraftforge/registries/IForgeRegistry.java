// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.List;
import net.minecraft.util.ResourceLocation;

public interface IForgeRegistry<V> extends Iterable<V> {
	default ResourceLocation getKey(V p0) {
		return null;
	}
	default V getValue(ResourceLocation p0) {
		return null;
	}
	default List<V> getValues() {
		return null;
	}
	default Collection<V> getValuesCollection() {
		return null;
	}
	default void register(V p0) { }
	default void registerAll(V... p0) { }
}
