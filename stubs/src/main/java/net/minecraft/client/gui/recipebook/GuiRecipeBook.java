// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.client.gui.recipebook;

import net.minecraft.client.gui.Gui;
import net.minecraft.inventory.InventoryCrafting;

public class GuiRecipeBook extends Gui {
	public GuiRecipeBook() {
	}
	public void func_191861_a(int p0, int p1, float p2) { }
	public boolean func_191862_a(int p0, int p1, int p2) {
		return false;
	}
	public boolean func_191878_b() {
		return false;
	}
	public void func_193014_a(boolean p0, InventoryCrafting p1) { }
	public void func_193948_e() { }
}
