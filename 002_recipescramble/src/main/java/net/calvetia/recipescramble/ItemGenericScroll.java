/*
 * Base class for the scroll items: subclasses must supply initModel, and their use handlers call
 * consumeHeldItem to spend one scroll.
 */
package net.calvetia.recipescramble;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public abstract class ItemGenericScroll extends Item {

	@SideOnly(Side.CLIENT)
	public abstract void initModel();

	/**
	 * Returns the stack that should stay in the hand. It is unchanged when func_184812_l_ is true;
	 * otherwise it is one smaller, so 16 becomes 15 and 1 becomes ItemStack.field_190927_a, which
	 * is written back with func_184611_a.
	 */
	public ItemStack consumeHeldItem(EntityPlayer player, EnumHand hand) {
		if (player.func_184812_l_()) {
			return player.func_184586_b(hand);
		}
		ItemStack is = player.func_184586_b(hand);
		is.func_190920_e(is.func_190916_E() - 1);
		if (is.func_190916_E() <= 0) {
			is = ItemStack.field_190927_a;
		}
		player.func_184611_a(hand, is);
		return is;
	}
}
