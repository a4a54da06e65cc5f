// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.item.crafting;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.world.World;
import net.minecraftforge.registries.IForgeRegistryEntry;

public interface IRecipe extends IForgeRegistryEntry<IRecipe> {
	default NonNullList<ItemStack> func_179532_b(InventoryCrafting p0) {
		return null;
	}
	default NonNullList<Ingredient> func_192400_c() {
		return null;
	}
	default String func_193358_e() {
		return null;
	}
	default boolean func_194133_a(int p0, int p1) {
		return false;
	}
	default boolean func_77569_a(InventoryCrafting p0, World p1) {
		return false;
	}
	default ItemStack func_77571_b() {
		return null;
	}
	default ItemStack func_77572_b(InventoryCrafting p0) {
		return null;
	}
}
