// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraftforge.event;

import net.minecraftforge.fml.common.eventhandler.Event;
import net.minecraftforge.registries.IForgeRegistry;

public class RegistryEvent<T> extends Event {
	private final Class<T> type;

	public RegistryEvent(Class<T> type) {
		this.type = type;
	}
	/** The registry's entry type; the bus matches it against a handler's Register<T> type argument. */
	public Class<T> getGenericType() {
		return type;
	}

	public static class Register<T> extends RegistryEvent<T> {
		private final IForgeRegistry<T> registry;

		public Register(Class<T> type, IForgeRegistry<T> registry) {
			super(type);
			this.registry = registry;
		}
		public IForgeRegistry<T> getRegistry() {
			return registry;
		}
	}
}
