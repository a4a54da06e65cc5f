/*
 * Defines one armor piece per equipment slot from a shared material, and names each piece by its
 * slot. For example, FEET gives the registry and translation name hardcorearmorfeet, which matches
 * the object holder names in CommonProxy.
 */
package net.calvetia.recipescramble;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.init.SoundEvents;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemArmor;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.common.util.EnumHelper;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class ItemHardcoreArmor extends ItemArmor {
	/**
	 * Built once when the class loads: durability factor 24, protection 2, 5, 7 and 3 by slot
	 * index (feet, legs, chest, head), enchantability 10 and toughness 1.
	 */
	final static ArmorMaterial HARDCORE = EnumHelper.addArmorMaterial("hardcore_armor", "recipescramble:hardcore_armor",
			24, new int[] { 2, 5, 7, 3 }, 10, SoundEvents.field_187716_o, 1f);

	public ItemHardcoreArmor(EntityEquipmentSlot equipmentSlotIn) {
		// Render index 0.
		super(HARDCORE, 0, equipmentSlotIn);
		super.setRegistryName("recipescramble", "hardcorearmor" + equipmentSlotIn.toString().toLowerCase());
		super.func_77655_b("hardcorearmor" + equipmentSlotIn.toString().toLowerCase());
		super.func_77637_a(CommonProxy.ctRecipeScramble);
	}

	@SideOnly(Side.CLIENT)
	public void initModel() {
		// Client side only; registers the inventory model for metadata 0 under the item's registry
		// name.
		ModelLoader.setCustomModelResourceLocation(this, 0,
				new ModelResourceLocation(getRegistryName(), "inventory"));
	}
}
