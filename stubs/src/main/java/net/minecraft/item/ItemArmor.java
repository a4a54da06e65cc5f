// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.item;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.SoundEvents;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraft.world.World;

public class ItemArmor extends Item {
	// Durability per point of a material's durability factor, by slot (feet, legs, chest, head).
	private static final int[] MAX_DAMAGE = { 13, 15, 16, 11 };

	public int field_77879_b;
	public int field_77880_c;
	public final EntityEquipmentSlot field_77881_a;
	public final float toughness;
	private final ItemArmor.ArmorMaterial material;

	/**
	 * Unlike Minecraft, whose constructor also registers a dispenser behaviour that fits the
	 * armour onto an entity in front of the dispenser, nothing here lets a dispenser equip it.
	 */
	public ItemArmor(ItemArmor.ArmorMaterial p0, int p1, EntityEquipmentSlot p2) {
		material = p0;
		field_77880_c = p1;
		field_77881_a = p2;
		field_77879_b = p0.func_78044_b(p2);
		toughness = p0.getToughness();
		func_77625_d(1);
		func_77656_e(p0.getDurability(p2));
		func_77637_a(CreativeTabs.field_78037_j);
	}
	public ItemArmor.ArmorMaterial func_82812_d() {
		return material;
	}
	// Only leather armour is dyed; there is none here.
	public boolean func_82816_b_(ItemStack p0) {
		return false;
	}
	public int func_82814_b(ItemStack p0) {
		return 0xFFFFFF;
	}
	public boolean isValidArmor(ItemStack p0, EntityEquipmentSlot p1, Entity p2) {
		return p1 == field_77881_a;
	}
	// Puts the armour on when its slot is free.
	public ActionResult<ItemStack> func_77659_a(World p0, EntityPlayer p1, EnumHand p2) {
		ItemStack held = p1.func_184586_b(p2);
		if (p1.func_184582_a(field_77881_a).func_190926_b()) {
			p1.func_184201_a(field_77881_a, held.func_77946_l());
			held.func_190920_e(0);
			return new ActionResult<ItemStack>(EnumActionResult.SUCCESS, held);
		}
		return new ActionResult<ItemStack>(EnumActionResult.FAIL, held);
	}

	public static class ArmorMaterial {
		public static final ArmorMaterial IRON = new ArmorMaterial("iron", "iron", 15, new int[] { 2, 5, 6, 2 }, 9,
				new SoundEvent(new ResourceLocation("item.armor.equip_iron")), 0.0F);
		public static final ArmorMaterial DIAMOND = new ArmorMaterial("diamond", "diamond", 33, new int[] { 3, 6, 8, 3 }, 10,
				SoundEvents.field_187716_o, 2.0F);

		private final String name;
		private final int durability;
		private final int[] reduction;
		private final float toughness;

		/**
		 * Enchantability and the equip sound are ignored here, while Minecraft's material keeps
		 * both and returns them from its getters.
		 */
		public ArmorMaterial(String name, String textureName, int durability, int[] reduction, int enchantability, SoundEvent sound, float toughness) {
			this.name = name;
			this.durability = durability;
			this.reduction = reduction;
			this.toughness = toughness;
		}
		public int getDurability(EntityEquipmentSlot slot) {
			return MAX_DAMAGE[slot.getIndex()] * durability;
		}
		public int func_78044_b(EntityEquipmentSlot p0) {
			return reduction[p0.getIndex()];
		}
		public float getToughness() {
			return toughness;
		}
		public String toString() {
			return name;
		}
	}
}
