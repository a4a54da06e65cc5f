/*
 * Defines an Item with the registry name recipescramble:energyweapon and passes the same string to
 * func_77655_b. Every inventory tick calls func_190920_e(0) on the held stack first and then
 * defers to Item.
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

public class ItemEnergyWeapon extends Item {
	
	public ItemEnergyWeapon() {
		this.setRegistryName("recipescramble","energyweapon");
		super.func_77655_b("energyweapon");
	}
	
	/**
	 * Client-only: it binds the inventory model to CommonProxy.energyweapon, not to this, so that
	 * field has to hold the registered instance first.
	 */
	@SideOnly(Side.CLIENT)
	public void initModel() {
		ModelLoader.setCustomModelResourceLocation(CommonProxy.energyweapon, 0, new ModelResourceLocation(CommonProxy.energyweapon.getRegistryName(), "inventory"));
	}
	
	@Override
	public void func_77663_a(ItemStack stack, World worldIn, Entity entityIn, int itemSlot, boolean isSelected)
	{
		stack.func_190920_e(0);
		super.func_77663_a(stack, worldIn, entityIn, itemSlot, isSelected);
	}
}
