/*
 * Defines an Item with the registry name recipescramble:masked and passes the same string to
 * func_77655_b. Each inventory tick it calls func_190920_e(0) on its stack, then the Item default.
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

public class ItemMasked extends Item {

	public ItemMasked() {
		this.setRegistryName("recipescramble","masked");
		super.func_77655_b("masked");
	}
	
	/**
	 * Client-only: it binds the inventory model for the instance held in CommonProxy.masked, so
	 * that field must be set beforehand.
	 */
	@SideOnly(Side.CLIENT)
	public void initModel() {
		ModelLoader.setCustomModelResourceLocation(CommonProxy.masked, 0, new ModelResourceLocation(CommonProxy.masked.getRegistryName(), "inventory"));
	}

	@Override
	public void func_77663_a(ItemStack stack, World worldIn, Entity entityIn, int itemSlot, boolean isSelected)
	{
		stack.func_190920_e(0);
		super.func_77663_a(stack, worldIn, entityIn, itemSlot, isSelected);
	}
}
