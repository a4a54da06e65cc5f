// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.client.gui;

import java.util.List;
import net.minecraft.client.Minecraft;
import java.io.IOException;

public class GuiScreen extends Gui {
	protected FontRenderer field_146289_q;
	public boolean field_146291_p;
	protected List<GuiButton> field_146292_n;
	public int field_146294_l;
	public int field_146295_m;
	public Minecraft field_146297_k;
	protected void func_146273_a(int p0, int p1, int p2, long p3) { }
	public void func_146274_d() throws IOException { }
	public void func_146276_q_() { }
	public void func_146281_b() { }
	protected void func_146284_a(GuiButton p0) throws IOException { }
	protected <T> T func_189646_b(T p0) {
		return null;
	}
	public void func_73863_a(int p0, int p1, float p2) { }
	protected void func_73864_a(int p0, int p1, int p2) throws IOException { }
	public void func_73866_w_() { }
	protected void func_73869_a(char p0, int p1) throws IOException { }
	public void func_73876_c() { }
}
