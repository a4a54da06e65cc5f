// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraftforge.common.capabilities;

import net.minecraft.util.EnumFacing;

public interface ICapabilityProvider {
	default <T> T getCapability(Capability<T> p0, EnumFacing p1) {
		return null;
	}
	default boolean hasCapability(Capability<?> p0, EnumFacing p1) {
		return false;
	}
}
