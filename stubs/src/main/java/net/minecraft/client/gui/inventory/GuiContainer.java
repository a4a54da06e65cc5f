// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.client.gui.inventory;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.inventory.Container;

public class GuiContainer extends GuiScreen {
	public GuiContainer(Container p0) {
	}
	protected int field_146999_f;
	protected int field_147000_g;
	protected void func_191948_b(int p0, int p1) { }
	protected void func_146976_a(float p0, int p1, int p2) { }
	protected void func_146979_b(int p0, int p1) { }
}
