// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.world.IWorldNameable;

public interface IInventory extends IWorldNameable {
	default void func_174885_b(int p0, int p1) { }
	default void func_174886_c(EntityPlayer p0) { }
	default int func_174887_a_(int p0) {
		return 0;
	}
	default void func_174888_l() { }
	default void func_174889_b(EntityPlayer p0) { }
	default int func_174890_g() {
		return 0;
	}
	default boolean func_191420_l() {
		return false;
	}
	default void func_70296_d() { }
	default int func_70297_j_() {
		return 0;
	}
	default ItemStack func_70298_a(int p0, int p1) {
		return null;
	}
	default void func_70299_a(int p0, ItemStack p1) { }
	default boolean func_70300_a(EntityPlayer p0) {
		return false;
	}
	default ItemStack func_70301_a(int p0) {
		return null;
	}
	default int func_70302_i_() {
		return 0;
	}
	default ItemStack func_70304_b(int p0) {
		return null;
	}
	default boolean func_94041_b(int p0, ItemStack p1) {
		return false;
	}
}
