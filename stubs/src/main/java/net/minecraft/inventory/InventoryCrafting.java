// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.inventory;

import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentTranslation;

/** A crafting grid; every change is reported to its container, which works out the result. */
public class InventoryCrafting implements IInventory {
	private final NonNullList<ItemStack> stackList;
	private final int inventoryWidth;
	private final int inventoryHeight;
	private final Container field_70465_c;

	public InventoryCrafting(Container eventHandler, int width, int height) {
		stackList = NonNullList.func_191197_a(width * height, ItemStack.field_190927_a);
		field_70465_c = eventHandler;
		inventoryWidth = width;
		inventoryHeight = height;
	}
	public int func_174922_i() {
		return inventoryWidth;
	}
	public int func_174923_h() {
		return inventoryHeight;
	}
	public ITextComponent func_145748_c_() {
		return new TextComponentTranslation("container.crafting");
	}
	public int func_70302_i_() {
		return stackList.size();
	}
	public ItemStack func_70301_a(int p0) {
		return p0 >= 0 && p0 < stackList.size() ? stackList.get(p0) : ItemStack.field_190927_a;
	}
	// Column p0, row p1.
	public ItemStack func_70463_b(int p0, int p1) {
		return p0 >= 0 && p0 < inventoryWidth && p1 >= 0 && p1 < inventoryHeight ? func_70301_a(p0 + p1 * inventoryWidth) : ItemStack.field_190927_a;
	}
	/**
	 * Removing a slot's stack or clearing the grid goes through this setter, so both also notify
	 * the container here, which Minecraft's removal and clear do not.
	 */
	public void func_70299_a(int p0, ItemStack p1) {
		stackList.set(p0, p1);
		changed();
	}
	public ItemStack func_70298_a(int p0, int p1) {
		ItemStack taken = IInventory.super.func_70298_a(p0, p1);
		if (!taken.func_190926_b()) {
			changed();
		}
		return taken;
	}
	private void changed() {
		if (field_70465_c != null) {
			field_70465_c.func_75130_a(this);
		}
	}
}
