// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.enchantment;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.entity.EnumCreatureAttribute;
import net.minecraft.item.ItemEnchantedBook;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

/**
 * Enchantments live in the stack's tag as a list of {id: registry name, lvl}: under "ench", or
 * "StoredEnchantments" for an enchanted book.
 */
public class EnchantmentHelper {
	private static String key(ItemStack stack) {
		return stack.func_77973_b() instanceof ItemEnchantedBook ? "StoredEnchantments" : "ench";
	}
	public static Map<Enchantment,Integer> func_82781_a(ItemStack p0) {
		Map<Enchantment,Integer> map = new LinkedHashMap<Enchantment,Integer>();
		if (p0.func_77978_p() == null) {
			return map;
		}
		NBTTagList list = p0.func_77978_p().func_150295_c(key(p0), 10);
		for (int i = 0; i < list.tagCount(); i++) {
			NBTTagCompound c = list.getCompoundTagAt(i);
			// The id is a registry-name string here, while Minecraft 1.12 reads and writes a
			// numeric short id (and a short lvl).
			Enchantment e = ForgeRegistries.ENCHANTMENTS.getValue(new ResourceLocation(c.func_74779_i("id")));
			if (e != null) {
				map.put(e, c.func_74762_e("lvl"));
			}
		}
		return map;
	}
	public static void func_82782_a(Map<Enchantment,Integer> p0, ItemStack p1) {
		NBTTagList list = new NBTTagList();
		for (Map.Entry<Enchantment,Integer> e : p0.entrySet()) {
			if (e.getKey() != null && e.getKey().getRegistryName() != null) {
				NBTTagCompound c = new NBTTagCompound();
				c.func_74778_a("id", e.getKey().getRegistryName().toString());
				c.func_74768_a("lvl", e.getValue());
				list.func_74742_a(c);
			}
		}
		if (list.tagCount() > 0) {
			if (p1.func_77978_p() == null) {
				p1.func_77982_d(new NBTTagCompound());
			}
			p1.func_77978_p().func_74782_a(key(p1), list);
		} else if (p1.func_77978_p() != null) {
			p1.func_77978_p().func_82580_o(key(p1));
		}
	}
	public static float func_152377_a(ItemStack p0, EnumCreatureAttribute p1) {
		float bonus = 0.0F;
		for (Map.Entry<Enchantment,Integer> e : func_82781_a(p0).entrySet()) {
			bonus += e.getKey().calcDamageByCreature(e.getValue(), p1);
		}
		return bonus;
	}
}
