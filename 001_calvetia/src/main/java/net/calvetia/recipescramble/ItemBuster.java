/*
 * Defines an Item with the registry name recipescramble:bustersword and passes the same string to
 * func_77655_b. On each inventory tick it calls func_190920_e(0) on its stack before the Item
 * default runs.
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

public class ItemBuster extends Item {

	public ItemBuster() {
		this.setRegistryName("recipescramble","bustersword");
		super.func_77655_b("bustersword");
	}
	
	/**
	 * Client-only: it registers the inventory model for the instance stored in
	 * CommonProxy.bustersword, so that field must be set before this runs.
	 */
	@SideOnly(Side.CLIENT)
	public void initModel() {
		ModelLoader.setCustomModelResourceLocation(CommonProxy.bustersword, 0, new ModelResourceLocation(CommonProxy.bustersword.getRegistryName(), "inventory"));
	}
	
	@Override
	public void func_77663_a(ItemStack stack, World worldIn, Entity entityIn, int itemSlot, boolean isSelected)
	{
		stack.func_190920_e(0);
		super.func_77663_a(stack, worldIn, entityIn, itemSlot, isSelected);
	}
}
