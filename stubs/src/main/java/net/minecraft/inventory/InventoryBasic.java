// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.inventory;

public class InventoryBasic implements IInventory {
	public InventoryBasic(String p0, boolean p1, int p2) {
	}
}
