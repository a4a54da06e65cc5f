// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.client.gui.recipebook;

import java.util.List;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.util.RecipeBookClient;
import net.minecraft.creativetab.CreativeTabs;

/** A recipe book tab for one category. */
public class GuiButtonRecipeTab extends GuiButton {
	private final CreativeTabs field_193921_u;

	public GuiButtonRecipeTab(int p0, CreativeTabs p1) {
		super(p0, 0, 0, 35, 27, "");
		field_193921_u = p1;
	}
	public CreativeTabs func_191764_e() {
		return field_193921_u;
	}
	/** The tab shows when its category has a list with a known recipe; returns (and sets) its visibility. */
	public boolean func_193919_e() {
		field_146125_m = false;
		List<RecipeList> lists = RecipeBookClient.field_194086_e.get(field_193921_u);
		if (lists != null) {
			for (RecipeList list : lists) {
				if (list.func_194209_a()) {
					field_146125_m = true;
				}
			}
		}
		return field_146125_m;
	}
}
