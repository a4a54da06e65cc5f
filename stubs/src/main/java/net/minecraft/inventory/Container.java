// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.inventory;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.util.NonNullList;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;

public abstract class Container {
	public List<Slot> field_75151_b = new ArrayList<Slot>();

	protected Slot func_75146_a(Slot p0) {
		p0.field_75222_d = field_75151_b.size();
		field_75151_b.add(p0);
		return p0;
	}
	public Slot func_75139_a(int p0) {
		return field_75151_b.get(p0);
	}
	public abstract boolean func_75145_c(EntityPlayer p0);
	// A crafting grid of this container changed.
	public void func_75130_a(IInventory p0) { }

	// On the server the result slot shows what the first matching recipe makes of the grid.
	protected void slotChangedCraftingGrid(World world, InventoryCrafting matrix, IInventory result) {
		if (world == null || world.field_72995_K) {
			return;
		}
		// Unlike Minecraft, there is no doLimitedCrafting or unlocked-recipe check and no slot
		// packet sent to the player.
		IRecipe recipe = CraftingManager.findMatchingRecipe(matrix, world);
		result.func_70299_a(0, recipe == null ? ItemStack.field_190927_a : recipe.func_77572_b(matrix));
	}
	// What taking the result does: the crafted event, then each grid slot gives up one item and
	// takes the recipe's leftover (an empty bucket...), which goes to the player if the slot is full.
	protected ItemStack takeCraftResult(EntityPlayer player, InventoryCrafting matrix, IInventory result) {
		ItemStack crafted = result.func_70301_a(0);
		if (crafted.func_190926_b()) {
			return ItemStack.field_190927_a;
		}
		IRecipe recipe = CraftingManager.findMatchingRecipe(matrix, player.field_70170_p);
		result.func_70299_a(0, ItemStack.field_190927_a);
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.ItemCraftedEvent(player, crafted));
		NonNullList<ItemStack> leftovers = recipe == null ? null : recipe.func_179532_b(matrix);
		for (int i = 0; i < matrix.func_70302_i_(); i++) {
			matrix.func_70298_a(i, 1);
			ItemStack rest = leftovers == null ? ItemStack.field_190927_a : leftovers.get(i);
			if (rest.func_190926_b()) {
				continue;
			}
			if (matrix.func_70301_a(i).func_190926_b()) {
				matrix.func_70299_a(i, rest);
			} else if (!player.field_71071_by.func_70441_a(rest)) {
				player.func_71019_a(rest, false);
			}
		}
		return crafted;
	}
}
