// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.world.IWorldNameable;

/** Slots of stacks. An implementation gives size, get and set; the rest follows from those. */
public interface IInventory extends IWorldNameable {
	/**
	 * Minecraft declares these without bodies; each inventory supplies its own.
	 */
	default int func_70302_i_() {
		return 0;
	}
	default ItemStack func_70301_a(int p0) {
		return ItemStack.field_190927_a;
	}
	default void func_70299_a(int p0, ItemStack p1) { }
	// Takes up to p1 items out of slot p0.
	default ItemStack func_70298_a(int p0, int p1) {
		ItemStack stack = func_70301_a(p0);
		if (stack.func_190926_b() || p1 <= 0) {
			return ItemStack.field_190927_a;
		}
		ItemStack taken = stack.func_77946_l();
		taken.func_190920_e(Math.min(p1, stack.func_190916_E()));
		stack.shrink(taken.func_190916_E());
		func_70296_d();
		return taken;
	}
	default ItemStack func_70304_b(int p0) {
		ItemStack stack = func_70301_a(p0);
		func_70299_a(p0, ItemStack.field_190927_a);
		return stack;
	}
	default boolean func_191420_l() {
		for (int i = 0; i < func_70302_i_(); i++) {
			if (!func_70301_a(i).func_190926_b()) {
				return false;
			}
		}
		return true;
	}
	default void func_174888_l() {
		for (int i = 0; i < func_70302_i_(); i++) {
			func_70299_a(i, ItemStack.field_190927_a);
		}
	}
	default int func_70297_j_() {
		return 64;
	}
	default void func_70296_d() { }
	default boolean func_70300_a(EntityPlayer p0) {
		return true;
	}
	default void func_174889_b(EntityPlayer p0) { }
	default void func_174886_c(EntityPlayer p0) { }
	default boolean func_94041_b(int p0, ItemStack p1) {
		return true;
	}
	default int func_174887_a_(int p0) {
		return 0;
	}
	default void func_174885_b(int p0, int p1) { }
	default int func_174890_g() {
		return 0;
	}
}
