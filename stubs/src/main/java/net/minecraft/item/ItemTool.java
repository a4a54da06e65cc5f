// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.item;

import com.google.common.collect.Multimap;
import java.util.Collections;
import java.util.Set;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.inventory.EntityEquipmentSlot;

/** A pickaxe, axe or shovel: its tool class names which. */
public class ItemTool extends Item {
	private final String toolClass;
	private final float attackDamage;
	private final float attackSpeed;

	/**
	 * Unlike Minecraft, the material's efficiency isn't kept, so the tool doesn't dig faster, and
	 * breaking blocks costs no durability (Minecraft takes one per block of nonzero hardness).
	 */
	public ItemTool(Item.ToolMaterial material, String toolClass, float attackDamage, float attackSpeed) {
		this.toolClass = toolClass;
		this.attackDamage = attackDamage + material.getAttackDamage();
		this.attackSpeed = attackSpeed;
		func_77625_d(1);
		func_77656_e(material.getMaxUses());
		func_77637_a(CreativeTabs.field_78040_i);
	}
	public Set<String> getToolClasses(ItemStack p0) {
		return Collections.singleton(toolClass);
	}
	public boolean func_77644_a(ItemStack p0, EntityLivingBase p1, EntityLivingBase p2) {
		p0.func_77972_a(2, p2);
		return true;
	}
	public Multimap<String, AttributeModifier> getAttributeModifiers(EntityEquipmentSlot slot, ItemStack stack) {
		Multimap<String, AttributeModifier> map = super.getAttributeModifiers(slot, stack);
		if (slot == EntityEquipmentSlot.MAINHAND) {
			map.put("generic.attackDamage", new AttributeModifier(ATTACK_DAMAGE_MODIFIER, "Tool modifier", attackDamage, 0));
			map.put("generic.attackSpeed", new AttributeModifier(ATTACK_SPEED_MODIFIER, "Tool modifier", attackSpeed, 0));
		}
		return map;
	}
}
