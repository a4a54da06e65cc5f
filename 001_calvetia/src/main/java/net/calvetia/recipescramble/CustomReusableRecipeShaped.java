/*
 * Shaped variant of CustomReusableRecipe. Width and height come from the recipe stored in REMAPPED
 * under this entry's registry name when that recipe is shaped.
 */
package net.calvetia.recipescramble;

import net.minecraft.item.crafting.IRecipe;
import net.minecraftforge.common.crafting.IShapedRecipe;

public class CustomReusableRecipeShaped extends CustomReusableRecipe implements IShapedRecipe{
	
	protected CustomReusableRecipeShaped(IRecipe rec, IRecipe recRand) {
		super(rec, recRand);
	}

	@Override
	public int getRecipeWidth() {
		Object remapped = this.REMAPPED.get(this.getRegistryName());
		if (remapped instanceof IShapedRecipe){
			return ((IShapedRecipe)remapped).getRecipeWidth();
		}
		// Used when no mapping exists or the mapped recipe is not shaped, giving a 3 by 3 grid.
		return 3;
	}

	@Override
	public int getRecipeHeight() {
		Object remapped = this.REMAPPED.get(this.getRegistryName());
		if (remapped instanceof IShapedRecipe){
			return ((IShapedRecipe)remapped).getRecipeHeight();
		}
		return 3;
	}
	
}
