/*
 * Defines an Item with the registry name recipescramble:kiritosword and passes the same string to
 * func_77655_b. On each inventory tick it calls func_190920_e(0) on the stack before the Item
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

public class ItemKiritoSword extends Item {
	
	public ItemKiritoSword() {
		this.setRegistryName("recipescramble","kiritosword");
		super.func_77655_b("kiritosword");
	}
	
	/**
	 * Client-only: it registers the inventory model for CommonProxy.kiritosword, which must be
	 * assigned before model registration calls this.
	 */
	@SideOnly(Side.CLIENT)
	public void initModel() {
		ModelLoader.setCustomModelResourceLocation(CommonProxy.kiritosword, 0, new ModelResourceLocation(CommonProxy.kiritosword.getRegistryName(), "inventory"));
	}
	
	@Override
	public void func_77663_a(ItemStack stack, World worldIn, Entity entityIn, int itemSlot, boolean isSelected)
	{
		stack.func_190920_e(0);
		super.func_77663_a(stack, worldIn, entityIn, itemSlot, isSelected);
	}
}
