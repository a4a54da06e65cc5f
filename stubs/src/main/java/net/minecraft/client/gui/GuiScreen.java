// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.client.gui;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.common.MinecraftForge;

public class GuiScreen extends Gui {
	protected FontRenderer field_146289_q;
	public boolean field_146291_p;
	protected List<GuiButton> field_146292_n = new ArrayList<>();
	public int field_146294_l;
	public int field_146295_m;
	public Minecraft field_146297_k;

	/** Opens the screen at a size: posts GuiScreenEvent.InitGuiEvent.Pre, clears the buttons, runs initGui, then posts InitGuiEvent.Post. */
	public void setWorldAndResolution(Minecraft mc, int width, int height) {
		field_146297_k = mc;
		field_146289_q = mc.field_71466_p;
		field_146294_l = width;
		field_146295_m = height;
		// The result is ignored; under Forge a cancelled Pre skips clearing the buttons and
		// initGui.
		MinecraftForge.EVENT_BUS.post(new GuiScreenEvent.InitGuiEvent.Pre(this));
		field_146292_n.clear();
		func_73866_w_();
		MinecraftForge.EVENT_BUS.post(new GuiScreenEvent.InitGuiEvent.Post(this));
	}

	/** A key typed while the screen is open (LWJGL key code, e.g. 1 = Escape). */
	public void typeKey(char typedChar, int keyCode) throws IOException {
		func_73869_a(typedChar, keyCode);
	}

	/** A mouse button pressed at a position in GUI coordinates (0 = left button). */
	public void clickMouse(int mouseX, int mouseY, int mouseButton) throws IOException {
		func_73864_a(mouseX, mouseY, mouseButton);
	}

	protected void func_146273_a(int p0, int p1, int p2, long p3) { }
	/** Mouse input comes through {@link #clickMouse}; there is no LWJGL mouse to read here. */
	public void func_146274_d() throws IOException { }
	public void func_146276_q_() { }
	public void func_146281_b() { }
	protected void func_146284_a(GuiButton p0) throws IOException { }
	protected <T> T func_189646_b(T p0) {
		field_146292_n.add((GuiButton) p0);
		return p0;
	}
	/** Draws nothing; lets each button update its hover state. */
	public void func_73863_a(int p0, int p1, float p2) {
		for (GuiButton button : new ArrayList<>(field_146292_n)) {
			button.func_191745_a(field_146297_k, p0, p1, p2);
		}
	}
	/** A left click presses every button under the mouse: click sound, then actionPerformed. */
	protected void func_73864_a(int p0, int p1, int p2) throws IOException {
		if (p2 != 0) {
			return;
		}
		for (GuiButton button : new ArrayList<>(field_146292_n)) {
			// Forge also posts ActionPerformedEvent Pre and Post around each press; not here.
			if (button.func_146116_c(field_146297_k, p0, p1)) {
				button.func_146113_a(field_146297_k.soundHandler);
				func_146284_a(button);
			}
		}
	}
	public void func_73866_w_() { }
	/** Escape closes the screen. */
	protected void func_73869_a(char p0, int p1) throws IOException {
		if (p1 == 1) {
			field_146297_k.func_147108_a(null);
		}
	}
	public void func_73876_c() { }
}
