// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.item.crafting;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.world.World;
import net.minecraftforge.common.util.RecipeMatcher;
import net.minecraftforge.registries.IForgeRegistryEntry;

/** Its ingredients anywhere in the grid, each filled slot used by exactly one of them. */
public class ShapelessRecipes extends IForgeRegistryEntry.Impl<IRecipe> implements IRecipe {
	private final String group;
	private final ItemStack recipeOutput;
	public final NonNullList<Ingredient> recipeItems;

	public ShapelessRecipes(String group, ItemStack output, NonNullList<Ingredient> ingredients) {
		this.group = group;
		recipeOutput = output;
		recipeItems = ingredients;
	}
	public boolean func_77569_a(InventoryCrafting p0, World p1) {
		List<ItemStack> inputs = new ArrayList<ItemStack>();
		for (int i = 0; i < p0.func_70302_i_(); i++) {
			if (!p0.func_70301_a(i).func_190926_b()) {
				inputs.add(p0.func_70301_a(i));
			}
		}
		return inputs.size() == recipeItems.size() && RecipeMatcher.findMatches(inputs, recipeItems) != null;
	}
	public ItemStack func_77572_b(InventoryCrafting p0) {
		return recipeOutput.func_77946_l();
	}
	public ItemStack func_77571_b() {
		return recipeOutput;
	}
	public boolean func_194133_a(int p0, int p1) {
		return p0 * p1 >= recipeItems.size();
	}
	public NonNullList<Ingredient> func_192400_c() {
		return recipeItems;
	}
	public String func_193358_e() {
		return group;
	}
}
