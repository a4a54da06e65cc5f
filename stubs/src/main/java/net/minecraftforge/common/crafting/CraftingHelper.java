// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraftforge.common.crafting;

import net.minecraft.item.crafting.Ingredient;
import net.minecraft.util.NonNullList;

public class CraftingHelper {
	public static CraftingHelper.ShapedPrimer parseShaped(Object... p0) {
		return null;
	}

	public static class ShapedPrimer {
		public int height;
		public NonNullList<Ingredient> input;
		public int width;
	}
}
