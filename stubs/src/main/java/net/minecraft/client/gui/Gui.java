// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.client.gui;

/** Base of screens and widgets; its drawing helpers draw nothing here. */
public class Gui {
	public void func_73729_b(int p0, int p1, int p2, int p3, int p4, int p5) { }
	protected void func_73733_a(int p0, int p1, int p2, int p3, int p4, int p5) { }
}
