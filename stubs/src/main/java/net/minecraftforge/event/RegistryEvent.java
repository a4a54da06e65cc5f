// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraftforge.event;

import net.minecraftforge.fml.common.eventhandler.Event;
import net.minecraftforge.registries.IForgeRegistry;

public class RegistryEvent<T> extends Event {

	public static class Register<T> extends RegistryEvent<T> {
		public IForgeRegistry<T> getRegistry() {
			return null;
		}
	}
}
