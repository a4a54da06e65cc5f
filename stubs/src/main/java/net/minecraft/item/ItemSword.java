// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.item;

import com.google.common.collect.Multimap;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.inventory.EntityEquipmentSlot;

/**
 * Breaking blocks never wears this sword in this stub, unlike Minecraft, where each block of
 * nonzero hardness costs it two durability.
 */
public class ItemSword extends Item {
	private final float attackDamage;

	public ItemSword(Item.ToolMaterial p0) {
		attackDamage = 3.0F + p0.getAttackDamage();
		func_77625_d(1);
		func_77656_e(p0.getMaxUses());
		func_77637_a(CreativeTabs.field_78037_j);
	}
	public EnumAction func_77661_b(ItemStack p0) {
		return EnumAction.BLOCK;
	}
	public boolean func_77644_a(ItemStack p0, EntityLivingBase p1, EntityLivingBase p2) {
		p0.func_77972_a(1, p2);
		return true;
	}
	public Multimap<String, AttributeModifier> getAttributeModifiers(EntityEquipmentSlot slot, ItemStack stack) {
		Multimap<String, AttributeModifier> map = super.getAttributeModifiers(slot, stack);
		if (slot == EntityEquipmentSlot.MAINHAND) {
			map.put("generic.attackDamage", new AttributeModifier(ATTACK_DAMAGE_MODIFIER, "Weapon modifier", attackDamage, 0));
			map.put("generic.attackSpeed", new AttributeModifier(ATTACK_SPEED_MODIFIER, "Weapon modifier", -2.4D, 0));
		}
		return map;
	}
}
