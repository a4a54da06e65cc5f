// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.creativetab;

import net.minecraft.item.ItemStack;

public abstract class CreativeTabs {
	public CreativeTabs(String p0) {
	}
	public static CreativeTabs field_192395_m;
	public static CreativeTabs field_78026_f;
	public static CreativeTabs field_78027_g;
	public static CreativeTabs field_78029_e;
	public static CreativeTabs field_78031_c;
	public static CreativeTabs[] field_78032_a;
	public static CreativeTabs field_78036_m;
	public static CreativeTabs field_78037_j;
	public static CreativeTabs field_78038_k;
	public static CreativeTabs field_78039_h;
	public static CreativeTabs field_78040_i;
	public ItemStack func_78016_d() {
		return null;
	}
}
