// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.client.renderer;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.item.ItemStack;

/** Draws item icons; nothing is drawn here. */
public class RenderItem {
	public void func_175042_a(ItemStack p0, int p1, int p2) { }
	public void func_180453_a(FontRenderer p0, ItemStack p1, int p2, int p3, String p4) { }
}
