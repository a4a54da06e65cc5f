// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.client.gui.inventory;

import java.io.IOException;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.inventory.Container;

/** A screen over a container, centred in an xSize by ySize box at guiLeft, guiTop. */
public class GuiContainer extends GuiScreen {
	public final Container inventorySlots;
	public int guiLeft;
	public int guiTop;
	protected int field_146999_f = 176;
	protected int field_147000_g = 166;

	public GuiContainer(Container p0) {
		inventorySlots = p0;
	}
	public void func_73866_w_() {
		super.func_73866_w_();
		guiLeft = (field_146294_l - field_146999_f) / 2;
		guiTop = (field_146295_m - field_147000_g) / 2;
	}
	/** Background layer, buttons, then foreground layer (none of it draws here). */
	public void func_73863_a(int p0, int p1, float p2) {
		func_146976_a(p2, p0, p1);
		super.func_73863_a(p0, p1, p2);
		func_146979_b(p0, p1);
	}
	/** Escape (1) or the inventory key E (18) closes the screen. */
	protected void func_73869_a(char p0, int p1) throws IOException {
		// Key 18 is fixed here; Minecraft checks the bound inventory key.
		if (p1 == 1 || p1 == 18) {
			field_146297_k.func_147108_a(null);
		}
	}
	protected void func_191948_b(int p0, int p1) { }
	protected void func_146976_a(float p0, int p1, int p2) { }
	protected void func_146979_b(int p0, int p1) { }
}
