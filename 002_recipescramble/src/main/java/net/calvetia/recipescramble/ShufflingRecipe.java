package net.calvetia.recipescramble;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.item.crafting.ShapedRecipes;
import net.minecraft.util.NonNullList;
import net.minecraft.world.World;

/**
 * A shaped recipe registered with placeholder ingredients, which the recipe book keeps showing.
 * The grid is matched against newRecipeItems instead, the ingredients picked for this world; until
 * they arrive nothing matches.
 */
public class ShufflingRecipe extends ShapedRecipes {

	/**
	 * While this is null, func_77569_a returns false. It is read row by row at index column + row
	 * * field_77576_b, so it needs field_77576_b * field_77577_c entries.
	 */
	public NonNullList<Ingredient> newRecipeItems;

	public ShufflingRecipe(String group, int width, int height, NonNullList<Ingredient> ingredients, ItemStack result) {
		super(group, width, height, ingredients, result);
	}

	@Override
	public boolean func_77569_a(InventoryCrafting inv, World worldIn) {
		if (newRecipeItems == null) {
			return false;
		}
		// Tries every offset where the pattern fits, first mirrored and then plain. For example, a
		// 3x3 grid and a 2x2 pattern give 4 offsets.
		for (int x = 0; x <= inv.func_174922_i() - this.field_77576_b; x++) {
			for (int y = 0; y <= inv.func_174923_h() - this.field_77577_c; y++) {
				if (checkMatch(inv, x, y, true) || checkMatch(inv, x, y, false)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Cells outside the pattern placed at (x, y) must be empty.
	 */
	private boolean checkMatch(InventoryCrafting inv, int x, int y, boolean mirrored) {
		for (int i = 0; i < inv.func_174922_i(); i++) {
			for (int j = 0; j < inv.func_174923_h(); j++) {
				int k = i - x;
				int l = j - y;
				Ingredient ingredient = Ingredient.field_193370_a;
				if (k >= 0 && l >= 0 && k < this.field_77576_b && l < this.field_77577_c) {
					// Mirroring reads the column from the other edge. With field_77576_b 3, k = 0
					// reads column 2.
					ingredient = newRecipeItems.get((mirrored ? this.field_77576_b - k - 1 : k) + l * this.field_77576_b);
				}
				if (!ingredient.apply(inv.func_70463_b(i, j))) {
					return false;
				}
			}
		}
		return true;
	}
}
