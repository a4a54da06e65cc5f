// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.util.registry;

public class RegistryNamespacedDefaultedByKey<K, V> extends RegistryNamespaced<K, V> {
	private final K defaultKey;

	public RegistryNamespacedDefaultedByKey(K defaultKey) {
		this.defaultKey = defaultKey;
	}
	// An unknown name gives the entry under the default key (air for blocks).
	public V func_82594_a(K p0) {
		V v = super.func_82594_a(p0);
		return v == null ? super.func_82594_a(defaultKey) : v;
	}
}
