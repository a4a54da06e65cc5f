// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.item;

import net.minecraft.creativetab.CreativeTabs;

public class ItemBow extends Item {
	/**
	 * Cannot be drawn: there is no right-click override, unlike Minecraft.
	 */
	public ItemBow() {
		func_77625_d(1);
		func_77656_e(384);
		func_77637_a(CreativeTabs.field_78037_j);
	}
	public EnumAction func_77661_b(ItemStack p0) {
		return EnumAction.BOW;
	}
}
