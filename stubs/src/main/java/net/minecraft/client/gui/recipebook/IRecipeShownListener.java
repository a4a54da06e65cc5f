// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.client.gui.recipebook;

/** A screen that shows a recipe book. */
public interface IRecipeShownListener {
	GuiRecipeBook func_194310_f();
}
