// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.audio.SoundHandler;

public class GuiButton extends Gui {
	public GuiButton(int p0, int p1, int p2, int p3, int p4, String p5) {
	}
	public GuiButton(int p0, int p1, int p2, String p3) {
	}
	public int field_146120_f;
	public int field_146121_g;
	public boolean field_146124_l;
	public boolean field_146125_m;
	public int field_146127_k;
	public int field_146128_h;
	public int field_146129_i;
	public void func_146111_b(int p0, int p1) { }
	public void func_146113_a(SoundHandler p0) { }
	public boolean func_146116_c(Minecraft p0, int p1, int p2) {
		return false;
	}
	protected void func_146119_b(Minecraft p0, int p1, int p2) { }
	public void func_191745_a(Minecraft p0, int p1, int p2, float p3) { }
	public boolean func_146115_a() {
		return false;
	}
}
