// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.item.crafting;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.world.World;
import net.minecraftforge.common.crafting.IShapedRecipe;
import net.minecraftforge.registries.IForgeRegistryEntry;

/** A width x height pattern (row by row) that may sit anywhere in the grid, also mirrored. */
public class ShapedRecipes extends IForgeRegistryEntry.Impl<IRecipe> implements IShapedRecipe {
	public final int field_77576_b;
	public final int field_77577_c;
	public final NonNullList<Ingredient> recipeItems;
	private final ItemStack recipeOutput;
	private final String group;

	public ShapedRecipes(String group, int width, int height, NonNullList<Ingredient> ingredients, ItemStack result) {
		this.group = group;
		field_77576_b = width;
		field_77577_c = height;
		recipeItems = ingredients;
		recipeOutput = result;
	}
	public boolean func_77569_a(InventoryCrafting p0, World p1) {
		return matchesGrid(p0, field_77576_b, field_77577_c, recipeItems, true);
	}
	// Whether the grid holds the pattern at some offset (also mirrored if allowed) and nothing else.
	public static boolean matchesGrid(InventoryCrafting inv, int width, int height, NonNullList<Ingredient> pattern, boolean mirror) {
		for (int x = 0; x <= inv.func_174922_i() - width; x++) {
			for (int y = 0; y <= inv.func_174923_h() - height; y++) {
				if (matchesAt(inv, x, y, width, height, pattern, false) || mirror && matchesAt(inv, x, y, width, height, pattern, true)) {
					return true;
				}
			}
		}
		return false;
	}
	private static boolean matchesAt(InventoryCrafting inv, int x0, int y0, int width, int height, NonNullList<Ingredient> pattern, boolean mirrored) {
		for (int x = 0; x < inv.func_174922_i(); x++) {
			for (int y = 0; y < inv.func_174923_h(); y++) {
				int px = x - x0;
				int py = y - y0;
				Ingredient ing = Ingredient.field_193370_a;
				if (px >= 0 && py >= 0 && px < width && py < height) {
					ing = pattern.get((mirrored ? width - px - 1 : px) + py * width);
				}
				if (!ing.apply(inv.func_70463_b(x, y))) {
					return false;
				}
			}
		}
		return true;
	}
	public ItemStack func_77572_b(InventoryCrafting p0) {
		return recipeOutput.func_77946_l();
	}
	public ItemStack func_77571_b() {
		return recipeOutput;
	}
	public boolean func_194133_a(int p0, int p1) {
		return p0 >= field_77576_b && p1 >= field_77577_c;
	}
	public NonNullList<Ingredient> func_192400_c() {
		return recipeItems;
	}
	public String func_193358_e() {
		return group;
	}
	public int getRecipeWidth() {
		return field_77576_b;
	}
	public int getRecipeHeight() {
		return field_77577_c;
	}
}
