// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.inventory;

import net.minecraft.item.ItemStack;

/** One slot of an inventory as a container shows it. */
public class Slot {
	public final IInventory field_75224_c;
	public int field_75222_d;
	public int field_75223_e;
	public int field_75221_f;
	private final int slotIndex;

	public Slot(IInventory inventory, int index, int x, int y) {
		field_75224_c = inventory;
		slotIndex = index;
		field_75223_e = x;
		field_75221_f = y;
	}
	public int getSlotIndex() {
		return slotIndex;
	}
	public ItemStack func_75211_c() {
		return field_75224_c.func_70301_a(slotIndex);
	}
	public boolean func_75216_d() {
		return !func_75211_c().func_190926_b();
	}
	public void func_75215_d(ItemStack stack) {
		field_75224_c.func_70299_a(slotIndex, stack);
		func_75218_e();
	}
	public ItemStack func_75209_a(int amount) {
		return field_75224_c.func_70298_a(slotIndex, amount);
	}
	public void func_75218_e() {
		field_75224_c.func_70296_d();
	}
	public boolean func_75214_a(ItemStack stack) {
		return true;
	}
	public int func_75219_a() {
		return field_75224_c.func_70297_j_();
	}
}
