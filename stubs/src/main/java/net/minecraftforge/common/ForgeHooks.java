// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraftforge.common;

import net.minecraft.item.ItemStack;

public class ForgeHooks {
	public static ItemStack getContainerItem(ItemStack p0) {
		return null;
	}
}
