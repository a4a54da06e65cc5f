// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;

public class ContainerHopper extends Container {
	private final IInventory field_94538_a;
	public ContainerHopper(InventoryPlayer p0, IInventory p1, EntityPlayer p2) {
		this.field_94538_a = p1;
		p1.func_174889_b(p2);
		// The inventory's slots in a row, then the player's 27 main slots and the hotbar.
		for (int j = 0; j < p1.func_70302_i_(); j++)
			func_75146_a(new Slot(p1, j, 44 + j * 18, 20));
		for (int i = 0; i < 36; i++)
			func_75146_a(new Slot(p0, i < 27 ? i + 9 : i - 27, 8 + i % 9 * 18, i < 27 ? i / 9 * 18 + 51 : 109));
	}
	public boolean func_75145_c(EntityPlayer p0) {
		return this.field_94538_a.func_70300_a(p0);
	}
}
