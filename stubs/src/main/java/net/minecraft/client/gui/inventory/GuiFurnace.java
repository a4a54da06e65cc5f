// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.client.gui.inventory;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.IInventory;

public class GuiFurnace extends GuiContainer {
	public GuiFurnace(InventoryPlayer p0, IInventory p1) {
		super(null);
	}
}
