// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraftforge.registries;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import net.minecraft.util.ResourceLocation;

public interface IForgeRegistryEntry<V> {
	ResourceLocation getRegistryName();
	V setRegistryName(ResourceLocation p0);
	Class<V> getRegistryType();

	public static abstract class Impl<T extends IForgeRegistryEntry<T>> implements IForgeRegistryEntry<T> {
		private ResourceLocation registryName;

		public Impl() {
		}
		@SuppressWarnings("unchecked")
		public T setRegistryName(ResourceLocation p0) {
			// A second call overwrites the name in this stub, while Forge throws
			// IllegalStateException once a registry name is already set.
			registryName = p0;
			return (T) this;
		}
		public T setRegistryName(String p0, String p1) {
			return setRegistryName(new ResourceLocation(p0, p1));
		}
		public ResourceLocation getRegistryName() {
			return registryName;
		}
		// The type argument given to Impl somewhere up the class chain.
		@SuppressWarnings("unchecked")
		public Class<T> getRegistryType() {
			for (Class<?> c = getClass(); c != null; c = c.getSuperclass()) {
				Type t = c.getGenericSuperclass();
				if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == Impl.class) {
					Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
					return (Class<T>) (arg instanceof ParameterizedType ? ((ParameterizedType) arg).getRawType() : arg);
				}
			}
			return null;
		}
	}
}
