// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.List;
import java.util.Set;
import net.minecraft.util.ResourceLocation;

public interface IForgeRegistry<V> extends Iterable<V> {
	ResourceLocation getKey(V p0);
	V getValue(ResourceLocation p0);
	List<V> getValues();
	Collection<V> getValuesCollection();
	void register(V p0);
	@SuppressWarnings("unchecked")
	void registerAll(V... p0);
	boolean containsKey(ResourceLocation key);
	Set<ResourceLocation> getKeys();
	Class<V> getRegistrySuperType();
}
