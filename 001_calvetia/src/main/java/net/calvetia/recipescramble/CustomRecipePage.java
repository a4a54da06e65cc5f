package net.calvetia.recipescramble;

import net.minecraft.client.gui.recipebook.RecipeBookPage;

/**
 * Forwards straight to the vanilla page render.
 */
public class CustomRecipePage extends RecipeBookPage
{
	@Override
	public void func_194191_a(int p_194191_1_, int p_194191_2_, int p_194191_3_, int p_194191_4_, float p_194191_5_) 
	{
		super.func_194191_a(p_194191_1_, p_194191_2_, p_194191_3_, p_194191_4_, p_194191_5_);
	}
}
