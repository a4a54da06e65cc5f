// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.client.gui.inventory;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.IInventory;

/** The furnace screen over a furnace's inventory (the stand-in has no furnace container, so inventorySlots is null). */
public class GuiFurnace extends GuiContainer {
	private final IInventory field_147086_v;

	public GuiFurnace(InventoryPlayer p0, IInventory p1) {
		super(null);
		field_147086_v = p1;
	}
}
