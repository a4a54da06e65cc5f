/*
 * Defines a stackable scroll that grants its user one random recipe. func_77659_a plays the scroll
 * sound on both sides. Only when field_72995_K is false does it ask
 * RecipeScramble.proxy.unlockRandom for a reward, report the outcome in chat and return the stack
 * from consumeHeldItem. Otherwise it returns the parent's result.
 */
package net.calvetia.recipescramble;

import java.util.List;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.world.World;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class ItemScroll extends ItemGenericScroll{
	
	public ItemScroll(){
		super.func_77637_a(CommonProxy.ctRecipeScramble);
        super.setRegistryName("recipescramble", "scroll");
        super.func_77655_b("scroll");
        super.func_77625_d(16);
	}
	
    @SideOnly(Side.CLIENT)
    public void initModel() {
		// Registers the model for the instance held in CommonProxy.itemScroll rather than this, so
		// that field must already be assigned when this runs.
		ModelLoader.setCustomModelResourceLocation(CommonProxy.itemScroll, 0, new ModelResourceLocation(CommonProxy.itemScroll.getRegistryName(), "inventory"));
   }
    
    public void func_77624_a(ItemStack stack, World worldIn, List<String> tooltip, ITooltipFlag flagIn){
    	super.func_77624_a(stack, worldIn, tooltip, flagIn);
    	tooltip.add(new TextComponentTranslation("info.scrolltext.name").func_150254_d());
    }
	
	public ActionResult<ItemStack> func_77659_a(World worldIn, EntityPlayer playerIn, EnumHand handIn){
		// The sound is played before the side check, so it sounds on both sides of every use.
		worldIn.func_184148_a(playerIn, playerIn.field_70165_t, playerIn.field_70163_u, playerIn.field_70161_v, 
				new SoundEvent(new ResourceLocation("recipescramble:randomscroll")), SoundCategory.MASTER, 1.0F, 1.0F);
    	if(!worldIn.field_72995_K){
    		ItemStack reward = null;
    		try{
    		reward = RecipeScramble.proxy.unlockRandom(playerIn);
    		}
    		catch(Throwable ex){
    			ex.printStackTrace();
    		}
    		// A null reward is reported as no remaining recipe, and the scroll is consumed in both
    		// branches.
    		if(reward != null)
    			playerIn.func_145747_a(new TextComponentString(
    					"You have unlocked a recipe for " + reward.func_82833_r() 
						+ "!"));
    		else
    			playerIn.func_145747_a(new TextComponentString(
    					"You have already unlocked all viable recipes!"));
    		return ActionResult.newResult(EnumActionResult.SUCCESS, consumeHeldItem(playerIn, handIn));
    	}
    	return super.func_77659_a(worldIn, playerIn, handIn);
    }
	
}
