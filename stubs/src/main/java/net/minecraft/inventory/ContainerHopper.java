// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;

public class ContainerHopper extends Container {
	private final IInventory field_94538_a;
	public ContainerHopper(InventoryPlayer p0, IInventory p1, EntityPlayer p2) {
		this.field_94538_a = p1;
		p1.func_174889_b(p2);
	}
	public boolean func_75145_c(EntityPlayer p0) {
		return this.field_94538_a.func_70300_a(p0);
	}
	public void func_75134_a(EntityPlayer p0) {
		this.field_94538_a.func_174886_c(p0);
	}
}
