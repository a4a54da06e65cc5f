/*
 * Defines an Item with the registry name recipescramble:greatsword and passes the same string to
 * func_77655_b. On each inventory tick it calls func_190920_e(0) on its stack, then runs the Item
 * default.
 */
package net.calvetia.recipescramble;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.entity.Entity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class ItemGreatsword extends Item {
	
	public ItemGreatsword() {
		this.setRegistryName("recipescramble","greatsword");
		super.func_77655_b("greatsword");
	}
	
	/**
	 * Client-only: it uses the instance in CommonProxy.greatsword for both the item and the model
	 * location, so that field must already be set.
	 */
	@SideOnly(Side.CLIENT)
	public void initModel() {
		ModelLoader.setCustomModelResourceLocation(CommonProxy.greatsword, 0, new ModelResourceLocation(CommonProxy.greatsword.getRegistryName(), "inventory"));
	}
	
	@Override
	public void func_77663_a(ItemStack stack, World worldIn, Entity entityIn, int itemSlot, boolean isSelected)
	{
		stack.func_190920_e(0);
		super.func_77663_a(stack, worldIn, entityIn, itemSlot, isSelected);
	}
}
