/*
 * A plain item registered as recipescramble:cheese, with no behaviour beyond its registration and
 * its model.
 */
package net.calvetia.recipescramble;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.item.Item;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * What the wabbajack turns a mob into.
 */
public class ItemCheese extends Item {

	public ItemCheese() {
		super.func_77637_a(CommonProxy.ctRecipeScramble);
		super.setRegistryName("recipescramble", "cheese");
		super.func_77655_b("cheese");
	}

	@SideOnly(Side.CLIENT)
	public void initModel() {
		// Client only: binds metadata 0 to the inventory variant of the model named after the
		// item.
		ModelLoader.setCustomModelResourceLocation(this, 0, new ModelResourceLocation(getRegistryName(), "inventory"));
	}
}
