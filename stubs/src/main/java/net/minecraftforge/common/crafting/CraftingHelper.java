// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraftforge.common.crafting;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.util.NonNullList;

public class CraftingHelper {
	/**
	 * A pattern: optional leading boolean (mirrored), the rows (strings or a String[]), then pairs of
	 * a key character and its ingredient (ItemStack, Item, Block or Ingredient). A space is an empty slot.
	 */
	public static CraftingHelper.ShapedPrimer parseShaped(Object... p0) {
		ShapedPrimer primer = new ShapedPrimer();
		int i = 0;
		if (p0[i] instanceof Boolean) {
			primer.mirrored = (Boolean) p0[i++];
		}
		List<String> rows = new ArrayList<String>();
		if (p0[i] instanceof String[]) {
			for (String row : (String[]) p0[i++]) {
				rows.add(row);
			}
		} else {
			while (p0[i] instanceof String) {
				rows.add((String) p0[i++]);
			}
		}
		Map<Character, Ingredient> keys = new HashMap<Character, Ingredient>();
		keys.put(' ', Ingredient.field_193370_a);
		for (; i < p0.length; i += 2) {
			keys.put((Character) p0[i], getIngredient(p0[i + 1]));
		}
		primer.height = rows.size();
		for (String row : rows) {
			// Rows of different lengths are padded here with empty slots at their ends, so "AB"
			// then "C" gives width 2 with slot 3 empty; Forge instead rejects such a pattern, and
			// an empty one, as invalid.
			primer.width = Math.max(primer.width, row.length());
		}
		primer.input = NonNullList.func_191197_a(primer.width * primer.height, Ingredient.field_193370_a);
		for (int y = 0; y < primer.height; y++) {
			String row = rows.get(y);
			for (int x = 0; x < row.length(); x++) {
				Ingredient ing = keys.get(row.charAt(x));
				if (ing == null) {
					throw new IllegalArgumentException("Pattern key '" + row.charAt(x) + "' is not defined");
				}
				primer.input.set(x + y * primer.width, ing);
			}
		}
		return primer;
	}
	public static Ingredient getIngredient(Object obj) {
		if (obj instanceof Ingredient) {
			return (Ingredient) obj;
		}
		if (obj instanceof ItemStack) {
			return Ingredient.func_193369_a(((ItemStack) obj).func_77946_l());
		}
		if (obj instanceof Item) {
			return Ingredient.func_193367_a((Item) obj);
		}
		if (obj instanceof Block) {
			return Ingredient.func_193367_a(Item.func_150898_a((Block) obj));
		}
		throw new IllegalArgumentException("Not an ingredient: " + obj);
	}

	public static class ShapedPrimer {
		public int height;
		public NonNullList<Ingredient> input;
		public int width;
		public boolean mirrored = true;
	}
}
