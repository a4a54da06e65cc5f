// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.network.datasync;

import net.minecraft.item.ItemStack;

public class DataSerializers {
	public static DataSerializer<Float> field_187193_c;
	public static DataSerializer<ItemStack> field_187196_f;
	public static DataSerializer<Boolean> field_187198_h;
}
