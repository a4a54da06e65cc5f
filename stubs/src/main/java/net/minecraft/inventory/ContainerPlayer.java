// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;

/** The player's own 2x2 crafting grid and result slot. */
public class ContainerPlayer extends Container {
	private final EntityPlayer field_82862_h;
	public final InventoryCrafting craftMatrix = new InventoryCrafting(this, 2, 2);
	public final IInventory craftResult = new InventoryBasic("Result", false, 1);

	/**
	 * Adds no slots, unlike Minecraft's 46.
	 */
	public ContainerPlayer(InventoryPlayer playerInventory, boolean localWorld, EntityPlayer player) {
		field_82862_h = player;
	}
	public boolean func_75145_c(EntityPlayer p0) {
		return true;
	}
	public void func_75130_a(IInventory p0) {
		slotChangedCraftingGrid(field_82862_h.field_70170_p, craftMatrix, craftResult);
	}
}
