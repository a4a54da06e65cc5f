// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.enchantment;

import java.util.Map;
import net.minecraft.entity.EnumCreatureAttribute;
import net.minecraft.item.ItemStack;

public class EnchantmentHelper {
	public static float func_152377_a(ItemStack p0, EnumCreatureAttribute p1) {
		return 0.0F;
	}
	public static Map<Enchantment,Integer> func_82781_a(ItemStack p0) {
		return null;
	}
	public static void func_82782_a(Map<Enchantment,Integer> p0, ItemStack p1) { }
}
