// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.item.crafting;

import java.util.Map;
import net.minecraft.item.ItemStack;

public class FurnaceRecipes {
	public static FurnaceRecipes func_77602_a() {
		return null;
	}
	public Map<ItemStack,ItemStack> func_77599_b() {
		return null;
	}
}
