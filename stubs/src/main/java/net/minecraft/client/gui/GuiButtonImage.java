// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.client.gui;

import net.minecraft.util.ResourceLocation;

public class GuiButtonImage extends GuiButton {
	public GuiButtonImage(int p0, int p1, int p2, int p3, int p4, int p5, int p6, int p7, ResourceLocation p8) {
		super(p0, p1, p2, p3, p4, "");
	}
}
