// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraftforge.oredict;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.item.crafting.ShapedRecipes;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.common.crafting.CraftingHelper;
import net.minecraftforge.common.crafting.IShapedRecipe;
import net.minecraftforge.registries.IForgeRegistryEntry;

/** A shaped recipe given as a CraftingHelper pattern (ore dictionary names are not supported here). */
public class ShapedOreRecipe extends IForgeRegistryEntry.Impl<IRecipe> implements IShapedRecipe {
	private final ItemStack output;
	private final NonNullList<Ingredient> input;
	private final int width;
	private final int height;
	private final boolean mirrored;
	private final String group;

	public ShapedOreRecipe(ResourceLocation group, ItemStack result, Object... recipe) {
		CraftingHelper.ShapedPrimer primer = CraftingHelper.parseShaped(recipe);
		this.group = group == null ? "" : group.toString();
		output = result.func_77946_l();
		input = primer.input;
		width = primer.width;
		height = primer.height;
		mirrored = primer.mirrored;
	}
	public boolean func_77569_a(InventoryCrafting p0, World p1) {
		return ShapedRecipes.matchesGrid(p0, width, height, input, mirrored);
	}
	public ItemStack func_77572_b(InventoryCrafting p0) {
		return output.func_77946_l();
	}
	public ItemStack func_77571_b() {
		return output;
	}
	public boolean func_194133_a(int p0, int p1) {
		return p0 >= width && p1 >= height;
	}
	public NonNullList<Ingredient> func_192400_c() {
		return input;
	}
	public String func_193358_e() {
		return group;
	}
	public int getRecipeWidth() {
		return width;
	}
	public int getRecipeHeight() {
		return height;
	}
}
