// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraftforge.registries;

import net.minecraft.util.ResourceLocation;

public interface IForgeRegistryEntry<V> {
	default ResourceLocation getRegistryName() {
		return null;
	}
	default V setRegistryName(ResourceLocation p0) {
		return null;
	}
	default Class<V> getRegistryType() {
		return null;
	}

	public static abstract class Impl<T extends IForgeRegistryEntry<T>> implements IForgeRegistryEntry<T> {
		public Impl() {
		}
		public T setRegistryName(String p0, String p1) {
			return null;
		}
	}
}
