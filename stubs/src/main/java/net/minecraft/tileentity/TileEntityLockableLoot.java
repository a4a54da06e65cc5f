// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.tileentity;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.NonNullList;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentString;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;

/** A tile entity that is a small inventory, also offered as an IItemHandler capability from every side. */
public abstract class TileEntityLockableLoot extends TileEntity implements IInventory {
	protected final NonNullList<ItemStack> items;
	private final IItemHandler handler = new InventoryHandler();

	protected TileEntityLockableLoot(int size) {
		items = NonNullList.func_191197_a(size, ItemStack.field_190927_a);
	}
	public int func_70302_i_() {
		return items.size();
	}
	public ItemStack func_70301_a(int index) {
		return index >= 0 && index < items.size() ? items.get(index) : ItemStack.field_190927_a;
	}
	/**
	 * Unlike the game's dispenser and hopper, a stack larger than the slot limit is stored as is
	 * here, not cut down to that limit.
	 */
	public void func_70299_a(int index, ItemStack stack) {
		items.set(index, stack == null ? ItemStack.field_190927_a : stack);
		func_70296_d();
	}
	public ItemStack func_70298_a(int index, int count) {
		ItemStack there = func_70301_a(index);
		if (there.func_190926_b() || count <= 0)
			return ItemStack.field_190927_a;
		ItemStack taken = there.func_77946_l();
		taken.func_190920_e(Math.min(count, there.func_190916_E()));
		there.func_190920_e(there.func_190916_E() - taken.func_190916_E());
		if (there.func_190926_b())
			items.set(index, ItemStack.field_190927_a);
		return taken;
	}
	public ItemStack func_70304_b(int index) {
		ItemStack there = func_70301_a(index);
		// An index outside the slots throws here, where the game returns an empty stack.
		items.set(index, ItemStack.field_190927_a);
		return there;
	}
	/**
	 * Always true here, while the game allows only a player within eight blocks of the tile
	 * entity.
	 */
	public boolean func_70300_a(EntityPlayer player) {
		return true;
	}
	public boolean func_94041_b(int index, ItemStack stack) {
		return true;
	}
	public void func_174888_l() {
		for (int i = 0; i < items.size(); i++)
			items.set(i, ItemStack.field_190927_a);
	}
	public ITextComponent func_145748_c_() {
		return new TextComponentString(getClass().getSimpleName());
	}
	public boolean hasCapability(Capability<?> capability, EnumFacing facing) {
		return capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY;
	}
	@SuppressWarnings("unchecked")
	public <T> T getCapability(Capability<T> capability, EnumFacing facing) {
		return capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY ? (T) handler : null;
	}
	public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
		super.func_189515_b(nbt);
		NBTTagCompound list = new NBTTagCompound();
		for (int i = 0; i < items.size(); i++)
			if (!items.get(i).func_190926_b())
				list.func_74782_a(String.valueOf(i), items.get(i).serializeNBT());
		// Slots are saved in a compound keyed by slot index, not in the game's "Items" list of
		// stacks with a "Slot" byte, so the two save formats cannot read each other.
		nbt.func_74782_a("Items", list);
		return nbt;
	}
	public void func_145839_a(NBTTagCompound nbt) {
		super.func_145839_a(nbt);
		NBTTagCompound list = nbt.func_74775_l("Items");
		for (int i = 0; i < items.size(); i++)
			items.set(i, list.func_74764_b(String.valueOf(i)) ? new ItemStack(list.func_74775_l(String.valueOf(i))) : ItemStack.field_190927_a);
	}

	/** The inventory's slots as an item handler. */
	private class InventoryHandler implements IItemHandler {
		public int getSlots() {
			return items.size();
		}
		public ItemStack getStackInSlot(int slot) {
			return func_70301_a(slot);
		}
		public boolean isItemValid(int slot, ItemStack stack) {
			return func_94041_b(slot, stack);
		}
		/** Puts as much of the stack as fits into the slot (only simulating when simulate); returns the rest. */
		public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
			if (stack.func_190926_b() || slot < 0 || slot >= items.size() || !isItemValid(slot, stack))
				return stack;
			ItemStack there = items.get(slot);
			int limit = Math.min(func_70297_j_(), stack.func_77976_d());
			if (!there.func_190926_b()) {
				if (there.func_77973_b() != stack.func_77973_b() || there.func_77952_i() != stack.func_77952_i()
						|| !java.util.Objects.equals(there.func_77978_p(), stack.func_77978_p()))
					return stack;
				limit -= there.func_190916_E();
			}
			if (limit <= 0)
				return stack;
			int moved = Math.min(limit, stack.func_190916_E());
			if (!simulate) {
				if (there.func_190926_b()) {
					ItemStack put = stack.func_77946_l();
					put.func_190920_e(moved);
					items.set(slot, put);
				} else {
					there.func_190920_e(there.func_190916_E() + moved);
				}
				func_70296_d();
			}
			if (moved == stack.func_190916_E())
				return ItemStack.field_190927_a;
			ItemStack rest = stack.func_77946_l();
			rest.func_190920_e(stack.func_190916_E() - moved);
			return rest;
		}
	}
}
