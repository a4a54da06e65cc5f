// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraftforge.fluids;

public class FluidStack {
	public FluidStack(Fluid p0, int p1) {
	}
}
