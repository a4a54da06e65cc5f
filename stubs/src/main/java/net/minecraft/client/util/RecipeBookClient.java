// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.client.util;

import java.util.List;
import java.util.Map;
import net.minecraft.client.gui.recipebook.RecipeList;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.stats.RecipeBook;

public class RecipeBookClient extends RecipeBook {
	public static Map<CreativeTabs,List<RecipeList>> field_194086_e;
}
