// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.client.gui.recipebook;

public interface IRecipeShownListener {
	default GuiRecipeBook func_194310_f() {
		return null;
	}
}
