// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.client.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.client.gui.recipebook.RecipeList;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.stats.RecipeBook;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

/** The client player's recipe book, plus the table of recipe lists per book category that every book shows. */
public class RecipeBookClient extends RecipeBook {
	public static Map<CreativeTabs,List<RecipeList>> field_194086_e = new HashMap<>();

	/** The book's tabs in order: search first, then tools, building blocks, misc and redstone. */
	public static List<CreativeTabs> bookTabs() {
		return Arrays.asList(CreativeTabs.field_78027_g, CreativeTabs.field_78040_i, CreativeTabs.field_78030_b,
				CreativeTabs.field_78026_f, CreativeTabs.field_78028_d);
	}

	/**
	 * Refills the table from the registered recipes: one list per recipe group (or per recipe without a group) under the
	 * category of its output's creative tab (misc when that tab has no book tab), and every list under search too.
	 */
	public static void rebuildTable() {
		field_194086_e.clear();
		List<CreativeTabs> tabs = bookTabs();
		Map<List<Object>, RecipeList> groups = new HashMap<>();
		// Dynamic recipes are not skipped here, unlike Minecraft.
		for (IRecipe recipe : ForgeRegistries.RECIPES) {
			ItemStack output = recipe.func_77571_b();
			if (output == null || output.func_190926_b()) {
				continue;
			}
			CreativeTabs category = output.func_77973_b().func_77640_w();
			// Combat outputs fall under misc here; Minecraft files them under tools.
			if (!tabs.contains(category) || category == CreativeTabs.field_78027_g) {
				category = CreativeTabs.field_78026_f;
			}
			String group = recipe.func_193358_e();
			List<Object> key = Arrays.asList(category, group);
			RecipeList list = group == null || group.isEmpty() ? null : groups.get(key);
			if (list == null) {
				list = new RecipeList();
				if (group != null && !group.isEmpty()) {
					groups.put(key, list);
				}
				field_194086_e.computeIfAbsent(category, c -> new ArrayList<>()).add(list);
				field_194086_e.computeIfAbsent(CreativeTabs.field_78027_g, c -> new ArrayList<>()).add(list);
			}
			list.func_192709_a(recipe);
		}
	}
}
