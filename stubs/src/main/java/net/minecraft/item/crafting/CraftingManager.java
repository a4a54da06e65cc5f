// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.item.crafting;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public class CraftingManager {
	// The first registered recipe that matches the grid, or null.
	public static IRecipe findMatchingRecipe(InventoryCrafting grid, World world) {
		for (IRecipe recipe : ForgeRegistries.RECIPES) {
			if (recipe.func_77569_a(grid, world)) {
				return recipe;
			}
		}
		return null;
	}
}
