// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraftforge.fluids;

import net.minecraft.item.ItemStack;

public class FluidUtil {
	public static ItemStack getFilledBucket(FluidStack p0) {
		return null;
	}
	public static FluidStack getFluidContained(ItemStack p0) {
		return null;
	}
}
