// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.audio.SoundHandler;

public class GuiButton extends Gui {
	public int field_146120_f;
	public int field_146121_g;
	public boolean field_146124_l = true;
	public boolean field_146125_m = true;
	public int field_146127_k;
	public int field_146128_h;
	public int field_146129_i;
	private boolean hovered;

	/**
	 * The text is dropped here; Minecraft's button keeps it as its display string.
	 */
	public GuiButton(int id, int x, int y, int width, int height, String text) {
		field_146127_k = id;
		field_146128_h = x;
		field_146129_i = y;
		field_146120_f = width;
		field_146121_g = height;
	}
	public GuiButton(int id, int x, int y, String text) {
		this(id, x, y, 200, 20, text);
	}
	private boolean isInside(int mouseX, int mouseY) {
		return mouseX >= field_146128_h && mouseY >= field_146129_i && mouseX < field_146128_h + field_146120_f && mouseY < field_146129_i + field_146121_g;
	}
	public void func_146111_b(int p0, int p1) { }
	public void func_146113_a(SoundHandler p0) {
		p0.play("ui.button.click");
	}
	/** True when the button is enabled, visible and under the mouse. */
	public boolean func_146116_c(Minecraft p0, int p1, int p2) {
		return field_146124_l && field_146125_m && isInside(p1, p2);
	}
	protected void func_146119_b(Minecraft p0, int p1, int p2) { }
	/** Draws nothing; notes whether the mouse is over the button. */
	public void func_191745_a(Minecraft p0, int p1, int p2, float p3) {
		if (field_146125_m) {
			hovered = isInside(p1, p2);
			func_146119_b(p0, p1, p2);
		}
	}
	public boolean func_146115_a() {
		return hovered;
	}
}
