// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraftforge.registries;

public class ForgeRegistry<V> implements IForgeRegistryModifiable<V> {	public java.util.Iterator<V> iterator() {
		return null;
	}
}
