/*
 * Defines a stackable scroll whose duration is held in the stack's func_77952_i value.
 * func_77663_a rolls that duration the first time it runs with field_72995_K false on a zero
 * value, and func_77624_a shows it in seconds. func_77659_a stores the player's UUID string in
 * EventHandler.randomprojectileMap with the duration times 20. A player already in the map keeps
 * the scroll and gets an error message instead.
 */
package net.calvetia.recipescramble;

import java.util.List;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.world.World;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class ItemRandomProjectileScroll extends ItemGenericScroll{
	public ItemRandomProjectileScroll (){
		super.func_77637_a(CommonProxy.ctRecipeScramble);
        super.setRegistryName("recipescramble", "randomprojectilescroll");
        super.func_77655_b("randomprojectilescroll");
        super.func_77625_d(16);
	}
	
    @SideOnly(Side.CLIENT)
    public void initModel() {
    	// Values 0 to 180 all share one model, which covers every duration the roll can store (15,
    	// 30, 60 or 90).
    	for(int i = 0; i <= 180; i++)
    		ModelLoader.setCustomModelResourceLocation(this, i, new ModelResourceLocation(getRegistryName(), "inventory"));
   }
    
    public void func_77624_a(ItemStack stack, World worldIn, List<String> tooltip, ITooltipFlag flagIn){
    	super.func_77624_a(stack, worldIn, tooltip, flagIn);
    	tooltip.add(new TextComponentTranslation("info.randomprojectiletext.name").func_150254_d());
    	String time = "???";
    	// Zero means not yet rolled and shows as ???.
    	if(stack.func_77952_i() != 0)
    		time = stack.func_77952_i() + "";
    	tooltip.add(time + " seconds.");
    }
    
    public void func_77663_a(ItemStack stack, World worldIn, Entity entityIn, int itemSlot, boolean isSelected){
    	super.func_77663_a(stack, worldIn, entityIn, itemSlot, isSelected);
    	if(!worldIn.field_72995_K && stack.func_77952_i() == 0){
    		//Roll for scroll
    		double rand = Math.random();
    		int time = 30;
    		
    		// The cascade gives 5% for 180, 5% for 120, 20% for 60 and 70% for 30. Halving then
    		// stores 90, 60, 30 or 15, none of them 0, so the roll happens only once per stack.
    		if(rand < 0.05)
    			time = 180;
    		else if (rand < 0.1)
    			time = 120;
    		else if (rand < 0.3)
    			time = 60;
    		
    		time /= 2;
    		stack.func_77964_b(time);
    	}
    }
    
    public ActionResult<ItemStack> func_77659_a(World worldIn, EntityPlayer playerIn, EnumHand handIn){
		// The sound plays on both sides, even when the use is refused below.
		worldIn.func_184148_a(playerIn, playerIn.field_70165_t, playerIn.field_70163_u, playerIn.field_70161_v, 
				new SoundEvent(new ResourceLocation("recipescramble:randomscroll")), SoundCategory.MASTER, 1.0F, 1.0F);
		if(!worldIn.field_72995_K){
			String key = playerIn.func_110124_au().toString();
			int time = 30;
			ItemStack is = playerIn.func_184586_b(handIn);
			// A scroll used before its first roll falls back to 30, which is not halved like the
			// rolled values.
			if(is.func_77952_i() > 0)
				time = is.func_77952_i();
			if(!EventHandler.randomprojectileMap.containsKey(key)){
				// The map value is the duration times 20: a rolled 15 stores 300.
				EventHandler.randomprojectileMap.put(key, time * 20);
				return ActionResult.newResult(EnumActionResult.SUCCESS, consumeHeldItem(playerIn, handIn));
			}
			playerIn.func_145747_a(new TextComponentTranslation("info.randomprojectileerror.name"));
		}
		return super.func_77659_a(worldIn, playerIn, handIn);
	}
	
}
