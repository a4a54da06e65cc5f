// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.registry.RegistryNamespaced;

/**
 * Entries by name in registration order. A name registered again replaces the entry in place.
 * Iteration works on a snapshot and skips entries removed meanwhile, so callers may remove while
 * iterating. A vanilla registry (Item.REGISTRY, Block.REGISTRY...) can be kept in step with it.
 */
public class ForgeRegistry<V> implements IForgeRegistryModifiable<V> {
	private static final List<ForgeRegistry<?>> ALL = new ArrayList<ForgeRegistry<?>>();

	private final Class<V> type;
	private final ResourceLocation defaultKey;
	private final RegistryNamespaced<ResourceLocation, V> vanilla;
	private final Map<ResourceLocation, V> entries = new LinkedHashMap<ResourceLocation, V>();
	private final Map<V, ResourceLocation> keys = new IdentityHashMap<V, ResourceLocation>();

	public ForgeRegistry(Class<V> type, ResourceLocation defaultKey, RegistryNamespaced<ResourceLocation, V> vanilla) {
		this.type = type;
		this.defaultKey = defaultKey;
		this.vanilla = vanilla;
		ALL.add(this);
	}
	public static List<ForgeRegistry<?>> all() {
		return Collections.unmodifiableList(ALL);
	}
	public Class<V> getRegistrySuperType() {
		return type;
	}
	public void register(V p0) {
		ResourceLocation name = ((IForgeRegistryEntry<?>) p0).getRegistryName();
		if (name == null) {
			throw new IllegalArgumentException("Can't register an entry without a registry name: " + p0);
		}
		// Registering a name a second time silently replaces the old entry in this stub, while
		// Forge throws IllegalArgumentException unless the registry allows overrides.
		V old = entries.put(name, p0);
		if (old != null) {
			keys.remove(old);
		}
		keys.put(p0, name);
		if (vanilla != null) {
			vanilla.register(name, p0);
		}
	}
	@SafeVarargs
	public final void registerAll(V... p0) {
		for (V v : p0) {
			register(v);
		}
	}
	public V remove(ResourceLocation p0) {
		V old = entries.remove(p0);
		if (old != null) {
			keys.remove(old);
			if (vanilla != null) {
				vanilla.remove(p0);
			}
		}
		return old;
	}
	public V getValue(ResourceLocation p0) {
		V v = entries.get(p0);
		return v == null && defaultKey != null ? entries.get(defaultKey) : v;
	}
	public ResourceLocation getKey(V p0) {
		return keys.get(p0);
	}
	public boolean containsKey(ResourceLocation key) {
		return entries.containsKey(key);
	}
	public Set<ResourceLocation> getKeys() {
		return Collections.unmodifiableSet(entries.keySet());
	}
	public List<V> getValues() {
		return new ArrayList<V>(entries.values());
	}
	public Collection<V> getValuesCollection() {
		return Collections.unmodifiableCollection(entries.values());
	}
	public Iterator<V> iterator() {
		final Iterator<V> it = getValues().iterator();
		return new Iterator<V>() {
			private V next;

			public boolean hasNext() {
				while (next == null && it.hasNext()) {
					V v = it.next();
					if (keys.containsKey(v)) {
						next = v;
					}
				}
				return next != null;
			}
			public V next() {
				if (!hasNext()) {
					throw new NoSuchElementException();
				}
				V v = next;
				next = null;
				return v;
			}
		};
	}
}
