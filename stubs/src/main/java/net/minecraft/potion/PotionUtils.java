// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.potion;

import java.util.Collection;
import net.minecraft.item.ItemStack;

public class PotionUtils {
	public static ItemStack func_185184_a(ItemStack p0, Collection<PotionEffect> p1) {
		return null;
	}
}
