/*
 * Defines a stackable scroll that moves the user between dimensions. From any dimension other than
 * 0 it sends the player to 0, and from 0 it picks a random non-zero dimension ID. Only main-hand
 * use acts. The parent's result is computed first and is replaced with a consuming SUCCESS only
 * when field_72995_K is false. Each teleport adds the player to EventHandler.skipTeleportLogic
 * before calling teleportPlayer. The tooltip applies the same dimension-0 test.
 */
package net.calvetia.recipescramble;

import it.unimi.dsi.fastutil.ints.IntBidirectionalIterator;
import it.unimi.dsi.fastutil.ints.IntSortedSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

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
import net.minecraft.world.DimensionType;
import net.minecraft.world.World;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.common.DimensionManager;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class ItemTeleportScroll extends ItemGenericScroll{

	public ItemTeleportScroll (){
		super.func_77637_a(CommonProxy.ctRecipeScramble);
        super.setRegistryName("recipescramble", "randomteleportscroll");
        super.func_77655_b("randomteleportscroll");
        super.func_77625_d(16);
	}
	
	@SideOnly(Side.CLIENT)
    public void initModel() {
		ModelLoader.setCustomModelResourceLocation(this, 0, new ModelResourceLocation(getRegistryName(), "inventory"));
   }
    
    public void func_77624_a(ItemStack stack, World worldIn, List<String> tooltip, ITooltipFlag flagIn){
    	super.func_77624_a(stack, worldIn, tooltip, flagIn);
    	// A null world or provider is treated like dimension 0, so the tooltip falls back to the
    	// random-dimension text.
    	if(worldIn != null && worldIn.field_73011_w != null && worldIn.field_73011_w.getDimension() != 0)
    		tooltip.add("Return to the overworld!");
    	else
    		tooltip.add("Teleport to a random dimension!");
    }
    
    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand handIn){
    	// The parent's result is kept as the return value for off-hand use and for client calls.
    	ActionResult ret = super.func_77659_a(world, player, handIn);
    	if(handIn == EnumHand.MAIN_HAND){
    		if(!world.field_72995_K){
    			if(world.field_73011_w.getDimension() != 0){
    				// field_71088_bW is set to 20 both before and after teleportPlayer, so it ends
    				// at 20 whatever the teleport does to it.
    				player.field_71088_bW = 20;
		    		// Added before teleportPlayer, so the entry already exists while the teleport
		    		// runs.
		    		EventHandler.skipTeleportLogic.add(player);
    				EventHandler.teleportPlayer(player, 0);
    				player.field_71088_bW = 20;
    				ret = ActionResult.newResult(EnumActionResult.SUCCESS, consumeHeldItem(player, handIn));
    			}
    			else{
    				// compile non-overworld dimension IDs
    				List<Integer> dimensionalIDs = new ArrayList<>();
    				for(Integer entry : DimensionManager.getStaticDimensionIDs()){
    					if(entry != 0){
    						dimensionalIDs.add(entry);
    					}
    				}
    				// Registered dimensions add IDs that the static list lacks. The contains check
    				// stops an ID from appearing twice, which would double its chance of being
    				// picked.
    				for(Map.Entry<DimensionType, IntSortedSet> entry : DimensionManager.getRegisteredDimensions().entrySet()) 
    				{
    				   IntBidirectionalIterator iterator = entry.getValue().iterator();

    				   while(iterator.hasNext()){
    					   Integer i = iterator.next();
    					   if(i != 0 && !dimensionalIDs.contains(i))
    						   dimensionalIDs.add(i);
    				   }
    				}
    				// Math.random() is below 1, so pos runs from 0 to size minus 1: with 3 IDs, a
    				// roll of 0.7 gives 2.1 → 2. An empty list gives pos 0, and get(0) then
    				// throws.
    				int pos = (int) (dimensionalIDs.size() * Math.random());
    				int dim = dimensionalIDs.get(pos);
	    			player.field_71088_bW = 20;
	    			EventHandler.skipTeleportLogic.add(player);
	    			EventHandler.teleportPlayer(player, dim);
    				player.field_71088_bW = 20;
    				ret = ActionResult.newResult(EnumActionResult.SUCCESS, consumeHeldItem(player, handIn));
    			}
    			
    		}
    		// The sound plays on both sides for every main-hand use, including the client call
    		// that skips the teleport.
    		world.func_184148_a(player, player.field_70165_t, player.field_70163_u, player.field_70161_v, 
    				new SoundEvent(new ResourceLocation("recipescramble:randomscroll")), SoundCategory.MASTER, 1.0F, 1.0F);
    	}
    	return ret;
    }
	
}
