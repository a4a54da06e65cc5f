// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.item.crafting;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.world.World;
import net.minecraftforge.registries.IForgeRegistryEntry;

public interface IRecipe extends IForgeRegistryEntry<IRecipe> {
	boolean func_77569_a(InventoryCrafting p0, World p1);
	ItemStack func_77572_b(InventoryCrafting p0);
	boolean func_194133_a(int p0, int p1);
	ItemStack func_77571_b();
	// Each slot's leftover: its item's container item (an empty bucket for a filled one).
	default NonNullList<ItemStack> func_179532_b(InventoryCrafting p0) {
		NonNullList<ItemStack> left = NonNullList.func_191197_a(p0.func_70302_i_(), ItemStack.field_190927_a);
		for (int i = 0; i < left.size(); i++) {
			ItemStack in = p0.func_70301_a(i);
			if (!in.func_190926_b()) {
				left.set(i, in.func_77973_b().getContainerItem(in));
			}
		}
		return left;
	}
	default NonNullList<Ingredient> func_192400_c() {
		return NonNullList.func_191196_a();
	}
	default String func_193358_e() {
		return "";
	}
}
