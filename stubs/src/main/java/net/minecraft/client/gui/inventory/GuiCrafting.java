// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.client.gui.inventory;

import net.minecraft.client.gui.recipebook.IRecipeShownListener;
import net.minecraft.inventory.Container;

public class GuiCrafting extends GuiContainer implements IRecipeShownListener {
	public GuiCrafting(Container container) {
		super(container);
	}
}
