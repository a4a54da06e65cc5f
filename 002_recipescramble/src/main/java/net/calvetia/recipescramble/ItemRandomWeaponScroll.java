/*
 * Defines a single-stack scroll item that keeps its use count in the stack's NBT. func_77663_a
 * rolls a MaxDamage tag the first time it runs with field_72995_K false. func_77624_a shows that
 * number once it exists, so the uses line is absent until the roll has happened. func_190903_i
 * builds a default stack named Random Weapon and marked IsMasked, with MaskType set to the
 * registry name of a sword from EventHandler.getRandomSword().
 */
package net.calvetia.recipescramble;

import java.util.List;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.Entity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.world.World;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class ItemRandomWeaponScroll extends Item {

	public ItemRandomWeaponScroll(){
		super.func_77637_a(CommonProxy.ctRecipeScramble);
        super.setRegistryName("recipescramble", "randomweaponscroll");
        super.func_77655_b("randomweaponscroll");
        super.func_77625_d(1);
        super.func_77656_e(100);
	}
	
    @SideOnly(Side.CLIENT)
    public void initModel() {
		ModelLoader.setCustomModelResourceLocation(this, 0, new ModelResourceLocation(getRegistryName(), "inventory"));
   }
    
    public void func_77624_a(ItemStack stack, World worldIn, List<String> tooltip, ITooltipFlag flagIn){
    	super.func_77624_a(stack, worldIn, tooltip, flagIn);
    	tooltip.add(new TextComponentTranslation("info.randomweaponscrolltext.name").func_150254_d());
    	// The tag check comes first so func_77978_p is only read once a compound exists, and
    	// MaxDamage only appears after func_77663_a has rolled it.
    	if(stack.func_77942_o() && stack.func_77978_p().func_74764_b("MaxDamage"))
    		tooltip.add("Number of uses: " + stack.func_77978_p().func_74762_e("MaxDamage"));
    }

    public ItemStack func_190903_i(){
    	ItemStack def = super.func_190903_i();
    	def.func_151001_c("Random Weapon");
    	def.func_77978_p().func_74757_a("IsMasked", true);
    	def.func_77978_p().func_74778_a("MaskType", EventHandler.getRandomSword().getRegistryName().toString());
    	return def;
    }

    public void func_77663_a(ItemStack stack, World worldIn, Entity entityIn, 
    		int itemSlot, boolean isSelected){
    	if(!worldIn.field_72995_K){
    		if(!stack.func_77942_o())
    			stack.func_77982_d(new NBTTagCompound());
    		// Rolled once per stack; later updates see the key and keep the stored value.
    		if(!stack.func_77978_p().func_74764_b("MaxDamage")){
    			//1 to 4 times 25, weighted by the cubed roll
    			double rand = Math.random();
    			// The cast covers only the bracket, so truncation happens before the multiply by
    			// 25. A roll of 0.5 gives 1.5 → 1 → 25, and 0.8 gives 3.048 → 3 → 75. Only a roll
    			// of about 0.909 or more reaches 4 → 100, and since Math.random() stays below 1,
    			// 100 is the cap.
    			int maxDamage = (int) (rand * rand * rand * 4 + 1) * 25;
    			stack.func_77978_p().func_74768_a("MaxDamage", maxDamage);
    		}
    	}
    	super.func_77663_a(stack, worldIn, entityIn, itemSlot, isSelected);
    }
}
