// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraftforge.fluids;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

/** Buckets of fluids: the bucket of fluid "x" is the item "minecraft:x_bucket". */
public class FluidUtil {
	/** A filled bucket of the fluid, or the empty stack when the fluid has no bucket item. */
	public static ItemStack getFilledBucket(FluidStack fluid) {
		Item bucket = Item.func_111206_d("minecraft:" + fluid.getFluid().getName() + "_bucket");
		return bucket == null ? ItemStack.field_190927_a : new ItemStack(bucket);
	}
	/** The fluid (1000 mB) in a filled bucket, or null for anything else (an empty bucket too). */
	public static FluidStack getFluidContained(ItemStack stack) {
		// This stub only recognises buckets by item name; Forge asks any item's fluid-handler
		// capability, so tanks count too.
		if (stack.func_190926_b())
			return null;
		ResourceLocation name = stack.func_77973_b().getRegistryName();
		if (name == null || !name.func_110623_a().endsWith("_bucket"))
			return null;
		Fluid fluid = FluidRegistry.getFluid(name.func_110623_a().substring(0, name.func_110623_a().length() - "_bucket".length()));
		return fluid == null ? null : new FluidStack(fluid, 1000);
	}
}
