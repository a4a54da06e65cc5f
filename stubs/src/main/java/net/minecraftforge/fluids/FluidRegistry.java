// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraftforge.fluids;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** The fluids by name: water and lava, plus any registered. */
public class FluidRegistry {
	public static final Fluid WATER = new Fluid("water");
	public static final Fluid LAVA = new Fluid("lava");
	private static final Map<String, Fluid> FLUIDS = new LinkedHashMap<>();

	static {
		registerFluid(WATER);
		registerFluid(LAVA);
	}
	public static boolean registerFluid(Fluid fluid) {
		return FLUIDS.putIfAbsent(fluid.getName(), fluid) == null;
	}
	public static Fluid getFluid(String name) {
		return FLUIDS.get(name);
	}
	public static Map<String,Fluid> getRegisteredFluids() {
		return Collections.unmodifiableMap(FLUIDS);
	}
}
