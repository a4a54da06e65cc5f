// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraftforge.fluids;

/** An amount (in millibuckets) of a fluid. */
public class FluidStack {
	private final Fluid fluid;
	public int amount;

	public FluidStack(Fluid fluid, int amount) {
		this.fluid = fluid;
		this.amount = amount;
	}
	public Fluid getFluid() {
		return fluid;
	}
	public String toString() {
		return amount + "mB " + fluid;
	}
}
