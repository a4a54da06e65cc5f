// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.util.registry;

import java.util.Set;

public interface IRegistry<K, V> extends Iterable<V> {
	Set<K> func_148742_b();
	V func_82594_a(K p0);
}
