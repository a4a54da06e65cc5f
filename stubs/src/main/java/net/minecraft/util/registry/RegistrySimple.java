// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.util.registry;

public class RegistrySimple<K, V> implements IRegistry<K,  V> {	public java.util.Iterator<V> iterator() {
		return null;
	}
}
