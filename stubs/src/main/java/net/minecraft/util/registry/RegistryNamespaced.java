// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.util.registry;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

public class RegistryNamespaced<K, V> extends RegistrySimple<K, V> {
	private final Map<V, Integer> ids = new IdentityHashMap<V, Integer>();
	private final Map<Integer, V> byId = new HashMap<Integer, V>();
	private int nextId;

	// Adds or replaces the entry under key; a replaced entry keeps its id.
	public void register(K key, V value) {
		// Ids are handed out from 0 here; Minecraft's register takes them.
		V old = registryObjects.put(key, value);
		int id = nextId;
		if (old != null) {
			id = ids.remove(old);
		} else {
			nextId++;
		}
		ids.put(value, id);
		byId.put(id, value);
	}
	public void remove(K key) {
		V old = registryObjects.remove(key);
		if (old != null) {
			byId.remove(ids.remove(old));
		}
	}
	public int getIDForObject(V value) {
		Integer id = ids.get(value);
		return id == null ? -1 : id;
	}
	public V getObjectById(int id) {
		return byId.get(id);
	}
}
