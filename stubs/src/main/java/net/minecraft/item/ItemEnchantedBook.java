// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.item;

import java.util.Collections;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.util.NonNullList;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

/** Its enchantments are stored, not applied (EnchantmentHelper reads them all the same). */
public class ItemEnchantedBook extends Item {
	public ItemEnchantedBook() {
		func_77625_d(1);
	}
	public boolean isEnchantable(ItemStack stack) {
		return false;
	}
	// One book per enchantment and level.
	public void func_150895_a(CreativeTabs p0, NonNullList<ItemStack> p1) {
		// Minecraft lists every level only in search, and elsewhere just the maximum.
		if (p0 != CreativeTabs.field_78027_g && !isInCreativeTab(p0)) {
			return;
		}
		for (Enchantment e : ForgeRegistries.ENCHANTMENTS) {
			for (int level = 1; level <= e.getMaxLevel(); level++) {
				ItemStack book = new ItemStack(this);
				EnchantmentHelper.func_82782_a(Collections.singletonMap(e, level), book);
				p1.add(book);
			}
		}
	}
}
