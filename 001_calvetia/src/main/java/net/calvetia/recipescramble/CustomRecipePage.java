/*
 * Recipe book page whose page draw only calls the superclass draw.
 */
package net.calvetia.recipescramble;

import net.minecraft.client.gui.recipebook.RecipeBookPage;

public class CustomRecipePage extends RecipeBookPage
{
	@Override
	public void func_194191_a(int x, int y, int mouseX, int mouseY, float partialTicks) 
	{
		super.func_194191_a(x, y, mouseX, mouseY, partialTicks);
	}
}
