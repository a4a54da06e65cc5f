// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.util;

import net.minecraftforge.registries.IForgeRegistryEntry;

public class SoundEvent extends IForgeRegistryEntry.Impl<SoundEvent> {
	/**
	 * The name is ignored here; Minecraft keeps it as the sound's name.
	 */
	public SoundEvent(ResourceLocation p0) {
	}
}
