// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.inventory;

import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextComponentTranslation;

/**
 * Unlike Minecraft, this stub keeps no change listeners and never cuts an oversized stack to the
 * slot limit.
 */
public class InventoryBasic implements IInventory {
	private final String title;
	private final boolean hasCustomName;
	private final NonNullList<ItemStack> stacks;

	public InventoryBasic(String p0, boolean p1, int p2) {
		title = p0;
		hasCustomName = p1;
		stacks = NonNullList.func_191197_a(p2, ItemStack.field_190927_a);
	}
	public ITextComponent func_145748_c_() {
		return hasCustomName ? new TextComponentString(title) : new TextComponentTranslation(title);
	}
	public int func_70302_i_() {
		return stacks.size();
	}
	public ItemStack func_70301_a(int p0) {
		return p0 >= 0 && p0 < stacks.size() ? stacks.get(p0) : ItemStack.field_190927_a;
	}
	public void func_70299_a(int p0, ItemStack p1) {
		stacks.set(p0, p1);
		func_70296_d();
	}
}
