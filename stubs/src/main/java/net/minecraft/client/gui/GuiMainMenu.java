// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.client.gui;

/** The title screen; it has no buttons of its own here. */
public class GuiMainMenu extends GuiScreen {
	public GuiMainMenu() {
	}
}
