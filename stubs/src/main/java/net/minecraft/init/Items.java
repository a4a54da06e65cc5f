// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.init;

import net.minecraft.item.Item;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemPotion;

/** Filled by Bootstrap.register() (first use of this class runs it). */
public class Items {
	static {
		// The game throws here instead, if not bootstrapped.
		Bootstrap.register();
	}
	public static Item field_151040_l;
	public static Item field_151054_z;
	public static Item field_151117_aB;
	public static Item field_151119_aD;
	public static Item field_151121_aF;
	public static Item field_151131_as;
	public static Item field_151133_ar;
	public static Item field_151134_bR;
	public static Item field_151145_ak;
	public static Item field_151152_bP;
	public static ItemArmor field_151161_ac;
	public static Item field_151166_bC;
	public static ItemPotion field_185155_bH;
	public static ItemPotion field_185156_bI;
	public static Item field_190931_a;
}
