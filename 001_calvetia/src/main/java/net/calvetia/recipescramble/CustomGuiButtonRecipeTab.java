/*
 * Recipe-book tab button that places itself again on every draw, in columns that run leftward from
 * posX with six tabs per column starting at posY. Its id, less five, picks the slot, and the
 * button is forced visible and enabled before drawing. Hover is reported from the isHovered field.
 */
package net.calvetia.recipescramble;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.recipebook.GuiButtonRecipeTab;
import net.minecraft.creativetab.CreativeTabs;

public class CustomGuiButtonRecipeTab extends GuiButtonRecipeTab {

	public CustomGuiButtonRecipeTab( int id, CreativeTabs creativeTab) 
	{
		super( id, creativeTab);
	}
	
	boolean isHovered = false;
	
	public int posX = 0;
	public int posY = 10000;

	public boolean func_193919_e() 
	{
		field_146125_m = true;
		
	   return true;
	}
	
	public boolean func_146115_a()
    {
        return isHovered; 
    }
	
	@Override
    public void func_146111_b(int mouseX, int mouseY)
    {
       super.func_146111_b(mouseX, mouseY);
    }
    

	@Override
	public void func_191745_a(Minecraft mc, int mouseX, int mouseY, float partialTicks) 
	{	
		int pos = super.field_146127_k-5;
		
        // pos/6 is already integer division. Example: id 12 gives pos 7, column floor(7/6)+1 = 2,
        // so x = posX - 62, and row 7 % 6 = 1, so y = posY + 27.
        field_146128_h = posX-31*((int)Math.floor(pos/6)+1);
     	field_146129_i = posY + ((pos)%6) * 27;
     	
     	field_146124_l = true;
		
		super.func_191745_a(mc, mouseX, mouseY, partialTicks);
	}
}
