// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.item.crafting;

import com.google.common.base.Predicate;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

/** Accepts a stack of one of its items; metadata 32767 in an ingredient stack accepts any metadata. */
public class Ingredient implements Predicate<ItemStack> {
	public static final int ANY_META = 32767;
	// Accepts only an empty slot.
	public static final Ingredient field_193370_a = new Ingredient();

	private final ItemStack[] matchingStacks;

	protected Ingredient(ItemStack... stacks) {
		matchingStacks = stacks;
	}
	public static Ingredient func_193367_a(Item p0) {
		return func_193369_a(new ItemStack(p0, 1, ANY_META));
	}
	public static Ingredient func_193369_a(ItemStack... p0) {
		for (ItemStack stack : p0) {
			if (!stack.func_190926_b()) {
				return new Ingredient(p0);
			}
		}
		return field_193370_a;
	}
	public ItemStack[] func_193365_a() {
		return matchingStacks;
	}
	public boolean apply(ItemStack stack) {
		if (stack == null) {
			return false;
		}
		if (this == field_193370_a) {
			return stack.func_190926_b();
		}
		for (ItemStack s : matchingStacks) {
			if (s.func_77973_b() == stack.func_77973_b() && !stack.func_190926_b()) {
				int meta = s.func_77960_j();
				if (meta == ANY_META || meta == stack.func_77960_j()) {
					return true;
				}
			}
		}
		return false;
	}
	public boolean isSimple() {
		return true;
	}
}
