// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.item;

import net.minecraft.creativetab.CreativeTabs;

/** A potion bottle (drinkable, splash or lingering); its effects are in the stack's tag (PotionUtils). */
public class ItemPotion extends Item {
	/**
	 * Lists one plain bottle; Minecraft lists one per potion type.
	 */
	public ItemPotion() {
		func_77625_d(1);
		func_77637_a(CreativeTabs.field_78038_k);
	}
}
