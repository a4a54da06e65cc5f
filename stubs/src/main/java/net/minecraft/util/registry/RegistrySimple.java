// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.util.registry;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class RegistrySimple<K, V> implements IRegistry<K, V> {
	/**
	 * Keeps registration order, unlike Minecraft's plain HashMap here.
	 */
	protected final Map<K, V> registryObjects = new LinkedHashMap<K, V>();

	public V func_82594_a(K p0) {
		return registryObjects.get(p0);
	}
	public Set<K> func_148742_b() {
		return Collections.unmodifiableSet(registryObjects.keySet());
	}
	public Iterator<V> iterator() {
		return Collections.unmodifiableCollection(registryObjects.values()).iterator();
	}
}
