// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraftforge.fluids;

import java.util.Map;

public class FluidRegistry {
	public static Map<String,Fluid> getRegisteredFluids() {
		return null;
	}
}
