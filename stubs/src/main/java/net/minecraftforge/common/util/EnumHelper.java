// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraftforge.common.util;

import net.minecraft.item.ItemArmor;
import net.minecraft.util.SoundEvent;

public class EnumHelper {
	// A new armour material (p0 name, p1 texture, p2 durability factor, p3 reduction per slot feet..head,
	// p4 enchantability, p5 equip sound, p6 toughness).
	public static ItemArmor.ArmorMaterial addArmorMaterial(String p0, String p1, int p2, int[] p3, int p4, SoundEvent p5, float p6) {
		return new ItemArmor.ArmorMaterial(p0, p1, p2, p3, p4, p5, p6);
	}
}
