// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.client.gui;

public class GuiTextField extends Gui {
	public GuiTextField(int p0, FontRenderer p1, int p2, int p3, int p4, int p5) {
	}
	public int field_146209_f;
	public int field_146210_g;
	public void func_146178_a() { }
	public String func_146179_b() {
		return null;
	}
	public void func_146185_a(boolean p0) { }
	public void func_146189_e(boolean p0) { }
	public boolean func_146192_a(int p0, int p1, int p2) {
		return false;
	}
	public void func_146194_f() { }
	public void func_146195_b(boolean p0) { }
	public boolean func_146201_a(char p0, int p1) {
		return false;
	}
	public boolean func_146206_l() {
		return false;
	}
}
