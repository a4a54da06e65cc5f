/*
 * An item registered as recipescramble:trident, whose metadata-0 inventory model initModel binds
 * on the client. Whenever the inventory tick runs for a stack of it, the stack is emptied first,
 * so it is cleared on every tick it is held.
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

/**
 * Display model for weapons masked as a trident; any stack of it is emptied on each inventory
 * tick.
 */
public class ItemTrident extends Item {

	public ItemTrident() {
		this.setRegistryName("recipescramble", "trident");
		super.func_77655_b("trident");
	}

	@SideOnly(Side.CLIENT)
	public void initModel() {
		ModelLoader.setCustomModelResourceLocation(this, 0, new ModelResourceLocation(getRegistryName(), "inventory"));
	}

	@Override
	public void func_77663_a(ItemStack stack, World worldIn, Entity entityIn, int itemSlot, boolean isSelected) {
		// The stack is emptied before the inherited tick runs, so that tick sees it empty.
		stack.func_190920_e(0);
		super.func_77663_a(stack, worldIn, entityIn, itemSlot, isSelected);
	}
}
