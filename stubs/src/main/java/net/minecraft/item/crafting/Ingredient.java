// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.item.crafting;

import com.google.common.base.Predicate;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class Ingredient implements Predicate<ItemStack> {
	public static Ingredient field_193370_a;
	public static Ingredient func_193367_a(Item p0) {
		return null;
	}
	public static Ingredient func_193369_a(ItemStack... p0) {
		return null;
	}
	public ItemStack[] func_193365_a() {
		return null;
	}
	public boolean apply(ItemStack stack) {
		return false;
	}
	public boolean isSimple() {
		return false;
	}
}
