// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.client.gui.recipebook;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.creativetab.CreativeTabs;

public class GuiButtonRecipeTab extends GuiButton {
	public GuiButtonRecipeTab(int p0, CreativeTabs p1) {
		super(p0, 0, 0, 35, 27, "");
	}
	public CreativeTabs func_191764_e() {
		return null;
	}
	public boolean func_193919_e() {
		return false;
	}
}
