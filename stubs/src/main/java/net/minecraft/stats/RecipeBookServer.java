// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.stats;

import java.util.List;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.nbt.NBTTagCompound;

/** A server player's recipe book (no client connection here, so nothing is sent on changes). */
public class RecipeBookServer extends RecipeBook {
	public void func_193835_a(List<IRecipe> list, EntityPlayerMP player) {
		// Unlike the game, dynamic recipes are added too and no unlock trigger fires.
		for (IRecipe recipe : list)
			if (recipe != null)
				func_194073_a(recipe);
	}
	public void func_193834_b(List<IRecipe> list, EntityPlayerMP player) {
		for (IRecipe recipe : list)
			if (recipe != null)
				func_193831_b(recipe);
	}
	/** Would send the whole book to the player's client. */
	public void func_192826_c(EntityPlayerMP player) {
	}
	/** Reads the book's settings (isGuiOpen, isFilteringCraftable; missing keys read false). */
	public void func_192825_a(NBTTagCompound nbt) {
		isGuiOpen = nbt.func_74767_n("isGuiOpen");
		isFilteringCraftable = nbt.func_74767_n("isFilteringCraftable");
	}
}
