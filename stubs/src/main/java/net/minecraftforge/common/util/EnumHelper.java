// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraftforge.common.util;

import net.minecraft.item.ItemArmor;
import net.minecraft.util.SoundEvent;

public class EnumHelper {
	public static ItemArmor.ArmorMaterial addArmorMaterial(String p0, String p1, int p2, int[] p3, int p4, SoundEvent p5, float p6) {
		return null;
	}
}
