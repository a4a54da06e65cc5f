// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraftforge.common.capabilities;

import net.minecraft.util.EnumFacing;

/** Something that may offer capabilities from a side; by default it offers none. */
public interface ICapabilityProvider {
	/**
	 * These methods are abstract in Forge; here they are defaults that offer no capability.
	 */
	default <T> T getCapability(Capability<T> capability, EnumFacing facing) {
		return null;
	}
	default boolean hasCapability(Capability<?> capability, EnumFacing facing) {
		return false;
	}
}
