// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.client.gui;

import net.minecraft.util.ResourceLocation;

/** A button showing part of a texture (not drawn here). */
public class GuiButtonImage extends GuiButton {
	public GuiButtonImage(int id, int x, int y, int width, int height, int u, int v, int hoverV, ResourceLocation texture) {
		super(id, x, y, width, height, "");
	}
}
