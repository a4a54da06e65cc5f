// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.entity.player;

import java.util.Objects;
import net.minecraft.client.util.RecipeItemHelper;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentString;

/**
 * A player's items: 36 main slots (0-8 the hotbar, currentItem the selected one), 4 armour slots (feet first) and
 * the off hand. As an IInventory the slots are numbered main, then armour, then off hand.
 */
public class InventoryPlayer implements IInventory {
	public final NonNullList<ItemStack> field_70462_a = NonNullList.func_191197_a(36, ItemStack.field_190927_a);
	public final NonNullList<ItemStack> field_70460_b = NonNullList.func_191197_a(4, ItemStack.field_190927_a);
	public final NonNullList<ItemStack> offHandInventory = NonNullList.func_191197_a(1, ItemStack.field_190927_a);
	public int field_70461_c;
	public final EntityPlayer player;

	public InventoryPlayer(EntityPlayer player) {
		this.player = player;
	}
	public ItemStack getCurrentItem() {
		return field_70461_c >= 0 && field_70461_c < 9 ? field_70462_a.get(field_70461_c) : ItemStack.field_190927_a;
	}
	/** Stores the whole stack (shrinking it to 0); false, with the stack holding the rest, when it does not all fit. */
	public boolean func_70441_a(ItemStack stack) {
		return func_191971_c(-1, stack);
	}
	/**
	 * Puts the stack into the main inventory: into slot when slot >= 0 and that slot is empty, else topping up equal
	 * stacks and then filling empty slots. The stack shrinks by what was stored; true when all of it was.
	 */
	public boolean func_191971_c(int slot, ItemStack stack) {
		if (stack.func_190926_b())
			return false;
		if (slot >= 0 && slot < field_70462_a.size() && field_70462_a.get(slot).func_190926_b()) {
			field_70462_a.set(slot, stack.func_77946_l());
			stack.func_190920_e(0);
			return true;
		}
		// Minecraft tops up the selected hotbar stack and the off hand first; here only main
		// slots, in order.
		for (int i = 0; i < field_70462_a.size() && !stack.func_190926_b(); i++) {
			ItemStack there = field_70462_a.get(i);
			if (canMerge(there, stack)) {
				int move = Math.min(stack.func_190916_E(), Math.min(there.func_77976_d(), func_70297_j_()) - there.func_190916_E());
				if (move > 0) {
					there.func_190920_e(there.func_190916_E() + move);
					stack.func_190920_e(stack.func_190916_E() - move);
				}
			}
		}
		for (int i = 0; i < field_70462_a.size() && !stack.func_190926_b(); i++) {
			if (field_70462_a.get(i).func_190926_b()) {
				int move = Math.min(stack.func_190916_E(), Math.min(stack.func_77976_d(), func_70297_j_()));
				ItemStack put = stack.func_77946_l();
				put.func_190920_e(move);
				field_70462_a.set(i, put);
				stack.func_190920_e(stack.func_190916_E() - move);
			}
		}
		// True only when all was stored; Minecraft's is true when any was, and in creative it
		// empties an unstorable stack.
		return stack.func_190926_b();
	}
	/** Same item, damage and tag, and stackable. */
	private static boolean canMerge(ItemStack a, ItemStack b) {
		return !a.func_190926_b() && a.func_77973_b() == b.func_77973_b() && a.func_77976_d() > 1 && a.func_77952_i() == b.func_77952_i()
				&& Objects.equals(a.func_77978_p(), b.func_77978_p());
	}
	/** Counts every main-inventory stack as available ingredients. */
	public void func_194016_a(RecipeItemHelper helper, boolean unused) {
		for (ItemStack stack : field_70462_a)
			helper.accountStack(stack, stack.func_190916_E());
	}
	/** Empties every slot and returns what was in them. */
	public NonNullList<ItemStack> takeAll() {
		NonNullList<ItemStack> all = NonNullList.func_191196_a();
		for (NonNullList<ItemStack> list : lists())
			for (int i = 0; i < list.size(); i++)
				if (!list.get(i).func_190926_b()) {
					all.add(list.get(i));
					list.set(i, ItemStack.field_190927_a);
				}
		return all;
	}
	@SuppressWarnings("unchecked")
	private NonNullList<ItemStack>[] lists() {
		return new NonNullList[] { field_70462_a, field_70460_b, offHandInventory };
	}

	public int func_70302_i_() {
		return field_70462_a.size() + field_70460_b.size() + offHandInventory.size();
	}
	public ItemStack func_70301_a(int index) {
		for (NonNullList<ItemStack> list : lists()) {
			if (index < list.size())
				return index >= 0 ? list.get(index) : ItemStack.field_190927_a;
			index -= list.size();
		}
		return ItemStack.field_190927_a;
	}
	public void func_70299_a(int index, ItemStack stack) {
		for (NonNullList<ItemStack> list : lists()) {
			if (index < list.size()) {
				if (index >= 0)
					list.set(index, stack);
				return;
			}
			index -= list.size();
		}
	}
	public ItemStack func_70298_a(int index, int count) {
		ItemStack there = func_70301_a(index);
		if (there.func_190926_b() || count <= 0)
			return ItemStack.field_190927_a;
		ItemStack taken = there.func_77946_l();
		taken.func_190920_e(Math.min(count, there.func_190916_E()));
		there.func_190920_e(there.func_190916_E() - taken.func_190916_E());
		if (there.func_190926_b())
			func_70299_a(index, ItemStack.field_190927_a);
		return taken;
	}
	public boolean func_70300_a(EntityPlayer player) {
		return !player.isDead;
	}
	public void func_174888_l() {
		takeAll();
	}
	public ITextComponent func_145748_c_() {
		return new TextComponentString("Inventory");
	}
}
